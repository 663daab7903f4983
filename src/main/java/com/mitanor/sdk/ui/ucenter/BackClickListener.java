package com.mitanor.sdk.ui.ucenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HdWebView webView;

    BackClickListener(HdWebView paramHdWebView) {
        this.webView = paramHdWebView;
    }

    @Override
    public void onClick(View paramView) {
        if (this.webView.webView.canGoBack()) {
            this.webView.webView.goBack();
            return;
        }
        this.webView.goBack();
    }
}
