/*
 * JsWebViewBridge keeps the web view it was built for, plus the object most recently given to
 * setJsObject.
 */
package com.mitanor.sdk.jswebview;

import android.webkit.WebView;

public class JsWebViewBridge {
	private WebView webView;
	
	@SuppressWarnings("unused")
	private Object  jsObject;

	public JsWebViewBridge(WebView webView) {
		this.webView = webView;
	}

	/**
	 * Each call replaces any object set earlier.
	 */
	public void setJsObject(Object o) {
		jsObject = o;
	}
}
