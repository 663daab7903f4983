package com.mitanor.sdk.ui.ucenter;

class CopyTextRunnable implements Runnable {
    final HdWebView webView;
    private final String card;

    CopyTextRunnable(HdWebView paramHdWebView, String paramString) {
        this.webView = paramHdWebView;
        this.card = paramString;
    }

    @Override
    public void run() {
        this.webView.copy(this.card);
    }
}
