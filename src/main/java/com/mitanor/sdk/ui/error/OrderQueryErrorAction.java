/*
 * Error callback for the order status query: it hides loading and reports ERROR_PAYMENT_FAILURE
 * with the exception's message to the SDK callback.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.sdk.Sdk;
import com.mitanor.sdk.sdk.SdkContext;

import rx.functions.Action1;

class OrderQueryErrorAction implements Action1 {
	final PaymentDialog payment;

	OrderQueryErrorAction (PaymentDialog payment) {
		this.payment = payment;
	}


	public void call(Object t) {
		handleError((Throwable)t);
	}

	public void handleError(Throwable throwable) {
		this.payment.hideLoading();
		SdkContext.callback.onError(Sdk.ERROR_PAYMENT_FAILURE, throwable.getMessage());
	}
}
