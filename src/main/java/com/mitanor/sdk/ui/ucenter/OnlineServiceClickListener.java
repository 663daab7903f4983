/*
 * Logs the gs_online event and opens the configured online service URL through Intents.openLink,
 * started from the page's context.
 */
package com.mitanor.sdk.ui.ucenter;

import android.view.View;

import com.mitanor.sdk.common.utils.Intents;
import com.mitanor.sdk.sdk.SdkStatic;

class OnlineServiceClickListener implements View.OnClickListener {
    final CustomerServicePage page;

    OnlineServiceClickListener(CustomerServicePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        SdkStatic.onEvent("gs_online", "");
        // initView attaches this listener only when urls and qqService are set.
        this.page.context.startActivity(Intents.openLink(this.page.config.urls.qqService.url));
    }
}
