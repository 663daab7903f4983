package com.mitanor.sdk.ui.error;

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
		SdkContext.callback.onError(202, throwable.getMessage());
	}
}
