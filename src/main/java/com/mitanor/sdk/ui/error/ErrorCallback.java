/*
 * Receives errors as an RxJava Action1 and passes each Throwable to onError, keeping the
 * PaymentDialog given at construction in source.
 */
package com.mitanor.sdk.ui.error;

import rx.functions.Action1;

class ErrorCallback implements Action1<Throwable> {
	final PaymentDialog source;

	ErrorCallback(PaymentDialog source) {
		this.source = source;
	}

	@Override
	public void call(Throwable t) {
		onError(t);
	}

	public void onError(Throwable t) {
	}
}
