/*
 * Carries a copy request from a web script call to the UI thread, where HdWebView.copy puts the
 * text on the clipboard.
 */
package com.mitanor.sdk.ui.ucenter;

class CopyTextRunnable implements Runnable {
    final HdWebView webView;
    private final String card;

    CopyTextRunnable(HdWebView webView, String card) {
        this.webView = webView;
        this.card = card;
    }

    @Override
    public void run() {
        this.webView.copy(this.card);
    }
}
