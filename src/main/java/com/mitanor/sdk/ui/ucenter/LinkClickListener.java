/*
 * Opens a tapped link according to its target: app opens an in-app web page, browser opens outside
 * the app, and any other target does nothing.
 */
package com.mitanor.sdk.ui.ucenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.Intents;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.sdk.SdkContext;

class LinkClickListener implements View.OnClickListener {
    final LinkAdapter adapter;

    LinkClickListener(LinkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        RebateIndex.Link link = (RebateIndex.Link) view.getTag();
        // Title and URL go under the keys that HdWebView reads in initView, then page 2003 opens
        // with them.
        if (TextUtils.equals(link.target, "app")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("TITLE", link.name);
            bundle.putSerializable("ADVERT", link.url);
            this.adapter.page.navigate(2003, bundle);
        }
        // The two targets exclude each other, so an app link returns here after navigating.
        if (!TextUtils.equals(link.target, "browser")) {
            return;
        }
        SdkContext.activity.startActivity(Intents.openLink(link.url));
    }
}
