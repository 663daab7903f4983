package com.mitanor.sdk.ui.ucenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.Intents;
import com.mitanor.sdk.data.model.RebateIndex;
import com.mitanor.sdk.sdk.SdkContext;

class LinkClickListener implements View.OnClickListener {
    final LinkAdapter adapter;

    LinkClickListener(LinkAdapter paramLinkAdapter) {
        this.adapter = paramLinkAdapter;
    }

    @Override
    public void onClick(View paramView) {
        RebateIndex.Link localLink = (RebateIndex.Link) paramView.getTag();
        if (TextUtils.equals(localLink.target, "app")) {
            Bundle localBundle = new Bundle();
            localBundle.putSerializable("TITLE", localLink.name);
            localBundle.putSerializable("ADVERT", localLink.url);
            this.adapter.page.navigate(2003, localBundle);
        }
        if (!TextUtils.equals(localLink.target, "browser")) {
            return;
        }
        SdkContext.activity.startActivity(Intents.openLink(localLink.url));
    }
}
