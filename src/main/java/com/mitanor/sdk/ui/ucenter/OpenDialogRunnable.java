/*
 * Opens page 2009 in a new PageDialog on the UI thread when a web script asks for user info and
 * nobody is logged in.
 */
package com.mitanor.sdk.ui.ucenter;

import com.mitanor.sdk.ui.dialog.PageDialog;

class OpenDialogRunnable implements Runnable {
    final HdWebView webView;

    OpenDialogRunnable(HdWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        this.webView.openDialog(new PageDialog(this.webView.dialog.activity, 2009));
    }
}
