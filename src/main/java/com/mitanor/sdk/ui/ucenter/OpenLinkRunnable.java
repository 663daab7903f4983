/*
 * Starts the intent from Intents.openLink for a URL passed by a web script, from the hosting
 * activity on the UI thread.
 */
package com.mitanor.sdk.ui.ucenter;

import com.mitanor.sdk.common.utils.Intents;

class OpenLinkRunnable implements Runnable {
    final HdWebView webView;
    private final String url;

    OpenLinkRunnable(HdWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void run() {
        this.webView.dialog.activity.startActivity(Intents.openLink(this.url));
    }
}
