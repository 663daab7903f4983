/*
 * Binds rebate links to list rows for LinkListPage: each row's button shows the link name and
 * carries the link itself as its tag.
 */
package com.mitanor.sdk.ui.ucenter;

import android.widget.TextView;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.ui.adapter.BaseListAdapter;

import java.util.List;

class LinkAdapter extends BaseListAdapter<RebateIndex.Link> {
    final LinkListPage page;

    LinkAdapter(LinkListPage page, List<RebateIndex.Link> links, int layout) {
        super(links, layout);
        this.page = page;
    }

    @Override
    protected void bindView(BaseListAdapter.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.findView(MResource.getId(this.page.context, "hd_btn_item"));
        textView.setText(getItemOrNull(position).name);
        // The tag is how LinkClickListener finds out which link the tapped row holds.
        textView.setTag(getItemOrNull(position));
        textView.setOnClickListener(new LinkClickListener(this));
    }
}
