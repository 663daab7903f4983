/*
 * Page that fetches the rebate link list and shows it in a ListView. initView resolves the list
 * id, then starts the request. LinkListMapper unwraps the response, and LinkListLoadAction or
 * LinkListErrorAction hides the loading indicator and then shows the links or the error.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.ListView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LinkListDialog extends BasePage {
    /**
     * Holds a resource id, not the view; it is resolved in initView and looked up again in
     * showLinks.
     */
    private int listView;

    public LinkListDialog(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(context, "hd_layout_listview"));
    }

    @Override
    protected void initView() {
        listView = MResource.getId(context, "hd_list");
        setTitle("");
        loadLinks();
    }

    private void loadLinks() {
        showLoading();
        ApiClient.service.getRebateFaq()
                .map(new LinkListMapper(this))
                .compose(RxUtils.<List<RebateIndex.Link>>mainAsync())
                .subscribe(new LinkListLoadAction(this), new LinkListErrorAction(this));
    }

    protected void showLinks(List<RebateIndex.Link> links) {
        ListView list = (ListView) findView(listView);
        list.setAdapter(new LinkAdapter(LinkListDialog.this, links,
                MResource.getLayoutId(context, "hd_layout_faq_item")));
    }
}
