package com.mitanor.sdk.ui.error;

import rx.functions.Action0;

/**
 * Completion action for the order status query, hiding the loading message that onPayback shows.
 */
class HideQueryLoadingAction implements Action0 {
	final PaymentDialog payment;

	HideQueryLoadingAction (PaymentDialog payment) {
		this.payment = payment;
	}


	public void call() {
		this.payment.hideLoading();
	}
}
