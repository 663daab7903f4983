/*
 * Steps the web view back one page on the UI thread, and does nothing when there is no history.
 */
package com.mitanor.sdk.ui.ucenter;

class WebGoBackRunnable implements Runnable {
    final HdWebView webView;

    WebGoBackRunnable(HdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        if (this.webView.webView.canGoBack())
            this.webView.webView.goBack();
    }
}
