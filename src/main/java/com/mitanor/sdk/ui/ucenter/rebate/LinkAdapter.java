/*
 * Adapter for the link list page: each row's button shows a RebateIndex.Link name and carries a
 * LinkClickListener.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.ui.adapter.BaseListAdapter;

import java.util.List;

class LinkAdapter extends BaseListAdapter<RebateIndex.Link> {
    final LinkListDialog page;

    LinkAdapter(LinkListDialog page,List data,int layout) {
        super(data, layout);
        this.page = page;
    }

    @Override
    protected void bindView(ViewHolder holder, int position) {
        TextView btn = (TextView) holder.findView(MResource.getId(page.context, "hd_btn_item"));
        btn.setText((getItemOrNull(position)).name);
        // LinkClickListener reads the link back from this tag, so the tag must hold the same item
        // whose name is shown.
        btn.setTag(getItemOrNull(position));
        btn.setOnClickListener(new LinkClickListener(LinkAdapter.this));
    }
}
