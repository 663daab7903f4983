/*
 * Success callback for the order status query; it hides loading and, if a Payback is registered,
 * calls its onPaySuccess.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.sdk.SdkContext;

import rx.functions.Action1;

class OrderQuerySuccessAction implements Action1 {
	final PaymentDialog payment;

	OrderQuerySuccessAction (PaymentDialog payment) {
		this.payment = payment;
	}


	public void call(Object t) {
		this.payment.hideLoading();
		if (SdkContext.payback != null) {
			SdkContext.payback.onPaySuccess();
		}
	}
}
