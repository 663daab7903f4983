/*
 * Handles the web page's title back button: it steps back in web history while there is any, and
 * leaves the page only when there is none.
 */
package com.mitanor.sdk.ui.ucenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HdWebView webView;

    BackClickListener(HdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onClick(View view) {
        if (this.webView.webView.canGoBack()) {
            this.webView.webView.goBack();
            return;
        }
        this.webView.goBack();
    }
}
