package com.mitanor.sdk.ui.ucenter;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.ui.adapter.BaseListAdapter;

import java.util.List;

class LinkAdapter extends BaseListAdapter<RebateIndex.Link> {
    final LinkListPage page;

    LinkAdapter(LinkListPage paramLinkListPage, List<RebateIndex.Link> paramList, int paramInt) {
        super(paramList, paramInt);
        this.page = paramLinkListPage;
    }

    @Override
    protected void bindView(BaseListAdapter.ViewHolder paramViewHolder, int paramInt) {
        TextView localTextView = (TextView) paramViewHolder.findView(MResource.getId(this.page.context, "hd_btn_item"));
        localTextView.setText(getItemOrNull(paramInt).name);
        localTextView.setTag(getItemOrNull(paramInt));
        localTextView.setOnClickListener(new LinkClickListener(this));
    }
}
