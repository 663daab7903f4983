/*
 * Rebate page that requests the rebate index and fills in the warning title, the apply button and
 * a list of recent recharges. initView resolves the view ids and starts the request. RebateMapper
 * unwraps the response, and RebateLoadAction or RebateErrorAction hides the loading indicator
 * before showRebate or the error display runs. showRebate therefore depends on initView having
 * resolved the ids first.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import android.widget.ListView;
import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.ui.BasePage;
import com.mitanor.sdk.ui.SdkBaseDialog;

public class RebateDialog extends BasePage {
    /**
     * These fields hold resource ids resolved in initView, not view objects.
     */
    private int rebateButton;
    private int listView;
    private int warningText;
    private int newPayText;

    public RebateDialog(SdkBaseDialog dialog) {
        super(dialog);

        setContentView(MResource.getLayoutId(context, "hd_layout_rebate"));
    }

    @Override
    protected void initView() {
        listView = MResource.getId(context, "hd_list");
        rebateButton = MResource.getId(context, "hd_btn_rebate");
        warningText = MResource.getId(context, "hd_txt_warn");
        newPayText = MResource.getId(context, "txt_newpay");
        setTitle("");
        setTitleBackText("", new RebateBackListener(this));
        loadRebate();
    }

    private void loadRebate() {
        showLoading();
        ApiClient.service.getRebateIndex().map(new RebateMapper(this))
                .compose(RxUtils.<RebateIndex>mainAsync())
                .subscribe(new RebateLoadAction(this), new RebateErrorAction(this));
    }

    protected void showRebate(RebateIndex rebate) {
        TextView warning = (TextView) findView(warningText);
        warning.setText(rebate.title);
        findView(rebateButton).setOnClickListener(new RebateApplyListener(this, rebate));
        // A null or empty list shows a fixed "no recharge in the last 10 days" message in place of
        // the list, and the adapter is never set.
        if (rebate.list == null || rebate.list.size() == 0) {
            setText(newPayText, "近10天充值额      暂无充值");
        } else {
            setText(newPayText, "");
            ListView list = (ListView) findView(listView);
            list.setAdapter(new RechargeAdapter(RebateDialog.this, rebate.list,
                    MResource.getLayoutId(context, "hd_layout_rebate_item")));
        }
    }
}
