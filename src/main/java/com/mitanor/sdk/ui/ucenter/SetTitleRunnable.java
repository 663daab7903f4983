/*
 * Sets the page title on the UI thread to the text a web script passed to invokeSetTitleFunction.
 */
package com.mitanor.sdk.ui.ucenter;

class SetTitleRunnable implements Runnable {
    final HdWebView webView;
    private final String title;

    SetTitleRunnable(HdWebView webView, String title) {
        this.webView = webView;
        this.title = title;
    }

    @Override
    public void run() {
        this.webView.setTitle(this.title);
    }
}
