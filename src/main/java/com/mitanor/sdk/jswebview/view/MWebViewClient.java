/*
 * MWebViewClient keeps navigation inside the owning MWebView, cancels any load that hits an SSL
 * error, and shows a loading dialog while each page loads.
 */
package com.mitanor.sdk.jswebview.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitanor.sdk.ui.LoadingDialog;

class MWebViewClient extends WebViewClient {

	final MWebView webView;

	MWebViewClient(MWebView webView) {
		super();
		this.webView = webView;
	}


	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the URL here keeps every link inside this view.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// cancel() stops the load instead of continuing past the certificate error.
		handler.cancel();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The dialog uses the owning MWebView's context and is hidden again in onPageFinished.
		LoadingDialog.showLoadingWithoutText(this.webView.getContext());
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		LoadingDialog.hideLoading();
		super.onPageFinished(view, url);
	}
}
