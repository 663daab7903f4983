/*
 * WebChromeClient that keeps a reference to its MWebView. It overrides nothing, so the default
 * behaviour applies.
 */
package com.mitanor.sdk.jswebview.view;

import android.webkit.WebChromeClient;

class MWebChromeClient extends WebChromeClient {

    final MWebView webView;

    MWebChromeClient(MWebView webView) {
        super();
        this.webView = webView;
    }
}
