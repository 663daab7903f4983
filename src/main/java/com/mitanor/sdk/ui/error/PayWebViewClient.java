package com.mitanor.sdk.ui.error;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitanor.sdk.common.utils.ActivityUtils;

class PayWebViewClient extends WebViewClient {
	final PaymentDialog payment;

	PayWebViewClient (PaymentDialog payment) {
		super();
		this.payment = payment;
	}


	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the URL was handled, so neither app scheme is ever
		// loaded inside the page.
		boolean ok = true;
		// Loading is shown for every URL; only the WeChat branch hides it here.
		this.payment.showLoading();
		if (url.contains("weixin://")) {
			this.payment.hideLoading();
			ActivityUtils.callWeixinPay(this.payment.dialog.activity, url);
		} else if (url.contains("alipays://")) {
			ActivityUtils.callAliPay(this.payment.dialog.activity, url);
		} else {
			// For ordinary URLs the base class decides, which leaves the WebView to load them
			// itself.
			ok = super.shouldOverrideUrlLoading(view, url);
		}
		return ok;
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any certificate error cancels the load instead of proceeding.
		handler.cancel();
	}


	public void onPageStarted(WebView view, String url, Bitmap fav) {
		super.onPageStarted(view, url, fav);
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}
}
