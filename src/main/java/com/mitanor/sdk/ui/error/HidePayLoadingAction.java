package com.mitanor.sdk.ui.error;

import rx.functions.Action0;

/**
 * Completion action for the channel pay order request; it hides the payment page's loading
 * indicator.
 */
class HidePayLoadingAction implements Action0 {
	final PaymentDialog payment;

	HidePayLoadingAction (PaymentDialog payment) {
		this.payment = payment;
	}


	public void call() {
		this.payment.hideLoading();
	}
}
