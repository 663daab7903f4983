package com.mitanor.sdk.ui.error;

import rx.functions.Action0;

/**
 * Completion action for the Alipay app order request that hides the payment page's loading
 * indicator.
 */
class HideCouponLoadingAction implements Action0 {
	final PaymentDialog payment;

	HideCouponLoadingAction (PaymentDialog payment) {
		this.payment = payment;
	}


	public void call() {
		this.payment.hideLoading();
	}
}
