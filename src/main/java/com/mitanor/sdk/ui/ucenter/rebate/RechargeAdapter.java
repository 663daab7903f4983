/*
 * Adapter for the rebate page's recharge list, writing each RebateIndex.Recharge title and amount
 * into two TextViews of the row layout.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.ui.adapter.BaseListAdapter;

import java.util.List;

class RechargeAdapter extends BaseListAdapter<RebateIndex.Recharge> {
    final RebateDialog page;

    RechargeAdapter(RebateDialog rebateDialog, List elements, int layout) {
        super(elements, layout);
        this.page = rebateDialog;
    }

    @Override
    protected void bindView(ViewHolder holder, int position) {
        TextView info = (TextView) holder.findView(MResource.getId(this.page.context, "hd_txt_info"));
        info.setText((getItemOrNull(position)).title);
        // The amount goes into the row's own view with id hd_btn_rebate, not the page's apply
        // button.
        info = (TextView) holder.findView(MResource.getId(this.page.context, "hd_btn_rebate"));
        info.setText((getItemOrNull(position)).amount);
    }
}
