/*
 * Timer task scheduled 20 seconds after openPayUrl starts loading a pay page in a WebView.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.sdk.SdkContext;

import java.util.TimerTask;

class PayTimeoutTask extends TimerTask {
	final PaymentDialog payment;

	PayTimeoutTask (PaymentDialog payment) {
		super();
		this.payment = payment;
	}


	public void run() {
		// Does nothing once a WeChat or Alipay handoff flag is set; otherwise the cleanup is
		// posted to the UI thread.
		if (!SdkContext.hasGoWX && !SdkContext.hasGoAliWeb) {
			this.payment.dialog.activity.runOnUiThread(new PayTimeoutRunnable(this));
		}
	}
}
