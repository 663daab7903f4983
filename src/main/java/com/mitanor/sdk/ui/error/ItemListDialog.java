/*
 * Page that lists items. During view setup it reads the amount passed as "MONEY", requests the
 * user's coupons for that amount, and fills a ListView with the list that comes back.
 */
package com.mitanor.sdk.ui.error;

import android.widget.ListView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.Data;
import com.mitanor.sdk.data.model.Item;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;
import com.mitanor.sdk.ui.adapter.ItemAdapter;

import java.util.List;

/**
 * 道具列表
 *
 */
public class ItemListDialog extends BasePage {
    private int listId;
    /**
     * Replaced by a new adapter each time showItems runs; null until the first successful load.
     */
    public ItemAdapter adapter;

    public ItemListDialog(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_listview"));
    }


    @Override
    protected void initView() {

        // Kept in a field because showItems needs it later, after the async response arrives.
        listId = MResource.getId(context, "hd_list");

        setTitle("");

        loadItems();
    }


    private void loadItems() {
        int price = getArguments().getInt("MONEY");
        // Either ItemListSuccessAction or ItemListErrorAction hides this indicator; no completion
        // action is passed.
        showLoading();
        ApiClient.service.getUserCoupons(price).
                map(new DataMapper(this)).compose(RxUtils.<Data>mainAsync())
                .subscribe(new ItemListSuccessAction(this), new ItemListErrorAction(this));


    }

    protected void showItems(List<Item> items) {
        ListView list = (ListView) findView(listId);

        // The adapter receives the list twice: once in its constructor and again through setItems.
        adapter = new ItemAdapter(items);
        list.setAdapter(adapter);
        adapter.setItems(items);
    }
}
