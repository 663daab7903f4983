package com.mitanor.sdk.ui.ucenter;

class GoBackRunnable implements Runnable {
    final HdWebView webView;

    GoBackRunnable(HdWebView paramHdWebView) {
        this.webView = paramHdWebView;
    }

    @Override
    public void run() {
        this.webView.goBack();
    }
}
