/*
 * Loads a list of activity links from the server and shows them in a list view. loadLinks shows a
 * loading view, then takes getActivities through LinkMapper to unwrap it and composes it with
 * RxUtils.mainAsync. The chain ends in LinkLoadSuccess, which shows the list, or in LinkLoadError,
 * which shows the error, and both hide the loading view.
 */
package com.mitanor.sdk.ui.ucenter;

import android.annotation.TargetApi;
import android.widget.ListView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

import java.util.List;

@TargetApi(11)
public class LinkListPage extends BasePage {
    /**
     * Set in initView before loadLinks runs, because showLinks finds the list view by it.
     */
    private int listViewId;

    public LinkListPage(SdkBaseDialog dialog) {
        super(dialog);
        setContentView(MResource.getLayoutId(this.context, "hd_layout_listview"));
    }

    @Override
    protected void initView() {
        this.listViewId = MResource.getId(this.context, "hd_list");
        setTitle("");
        setTitleBack(0, null);
        loadLinks();
    }

    private void loadLinks() {
        showLoading();
        ApiClient.service.getActivities().map(new LinkMapper(this)).compose(RxUtils.mainAsync()).
                subscribe(new LinkLoadSuccess(this), new LinkLoadError(this));
    }

    /**
     * Each call sets a new adapter, replacing any list shown before.
     */
    protected void showLinks(List<RebateIndex.Link> links) {
        ((ListView) findView(this.listViewId)).setAdapter(new LinkAdapter(this, links, MResource.getLayoutId(this.context, "hd_layout_faq_item")));
    }
}
