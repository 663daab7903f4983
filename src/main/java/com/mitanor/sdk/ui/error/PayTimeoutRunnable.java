/*
 * UI-thread part of the web pay timeout: it shows a toast, hides loading and cancels the timer,
 * and if a pay WebView exists it stops and drops it.
 */
package com.mitanor.sdk.ui.error;

class PayTimeoutRunnable implements Runnable {
	final PayTimeoutTask timeoutTask;

	PayTimeoutRunnable (PayTimeoutTask timeoutTask) {
		this.timeoutTask = timeoutTask;
	}


	public void run() {
		this.timeoutTask.payment.showToast("");
		this.timeoutTask.payment.hideLoading();
		this.timeoutTask.payment.cancelTimeout();
		if (this.timeoutTask.payment.webView != null) {
			this.timeoutTask.payment.webView.stopLoading();
			this.timeoutTask.payment.webView = null;
		}
	}
}
