/*
 * Runs HdWebView.goBack on the UI thread for the page-level back call from a web script.
 */
package com.mitanor.sdk.ui.ucenter;

class GoBackRunnable implements Runnable {
    final HdWebView webView;

    GoBackRunnable(HdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        this.webView.goBack();
    }
}
