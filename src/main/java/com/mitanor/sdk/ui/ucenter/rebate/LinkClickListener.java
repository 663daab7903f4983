/*
 * Handles taps on link buttons by reading the RebateIndex.Link from the view's tag, then opening
 * it either as an in-SDK page or through an external activity, depending on its target.
 */
package com.mitanor.sdk.ui.ucenter.rebate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.Intents;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.sdk.SdkContext;

class LinkClickListener implements View.OnClickListener {
    final LinkAdapter adapter;

    LinkClickListener(LinkAdapter linkAdapter) {
        super();
        adapter = linkAdapter;
    }

    @Override
    public void onClick(View v) {
        // Any target other than "app" or "browser" makes the click do nothing.
        RebateIndex.Link link = (RebateIndex.Link) v.getTag();
        if (TextUtils.equals(link.target, "app")) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("TITLE", link.name);
            arguments.putSerializable("ADVERT", link.url);
            // Page 2003 receives the link name as TITLE and its url as ADVERT.
            adapter.page.navigate(2003, arguments);
        } else if (TextUtils.equals(link.target, "browser")) {
            SdkContext.activity.startActivity(Intents.openLink(link.url));
        }
    }
}
