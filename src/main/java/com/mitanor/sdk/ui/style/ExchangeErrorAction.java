package com.mitanor.sdk.ui.style;

import rx.functions.Action1;

/**
 * Given as the error callback, it keeps RxJava from raising OnErrorNotImplementedException when
 * the request fails.
 */
class ExchangeErrorAction implements Action1<Throwable> {
	final ExchangeClickListener exchangeListener;
	ExchangeErrorAction(ExchangeClickListener exchangeListener) {
		this.exchangeListener = exchangeListener;
	}

	@Override
	public void call(Throwable throwable) {
		handleError(throwable);
	}

	public void handleError(Throwable throwable) {

	}
}
