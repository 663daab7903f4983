package com.mitanor.sdk.ui.ucenter;

class SetTitleRunnable implements Runnable {
    final HdWebView webView;
    private final String title;

    SetTitleRunnable(HdWebView paramHdWebView, String paramString) {
        this.webView = paramHdWebView;
        this.title = paramString;
    }

    @Override
    public void run() {
        this.webView.setTitle(this.title);
    }
}
