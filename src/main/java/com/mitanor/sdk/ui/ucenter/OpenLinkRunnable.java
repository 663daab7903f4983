package com.mitanor.sdk.ui.ucenter;

import com.mitanor.sdk.common.utils.Intents;

class OpenLinkRunnable implements Runnable {
    final HdWebView webView;
    private final String url;

    OpenLinkRunnable(HdWebView paramHdWebView, String paramString) {
        this.webView = paramHdWebView;
        this.url = paramString;
    }

    @Override
    public void run() {
        this.webView.dialog.activity.startActivity(Intents.openLink(this.url));
    }
}
