package com.mitanor.sdk.ui.style;

import android.widget.Toast;

import com.mitanor.sdk.sdk.SdkContext;

import rx.functions.Action1;

/**
 * Given as the error callback, it keeps RxJava from raising OnErrorNotImplementedException when
 * the request fails, and shows the failure's message.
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
		Toast.makeText(SdkContext.activity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
	}
}
