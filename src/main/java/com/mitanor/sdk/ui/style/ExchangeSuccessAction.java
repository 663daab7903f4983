/*
 * Handles a successful coupon-exchange response by showing the server's message and closing the
 * current dialog when the response code is 1.
 */
package com.mitanor.sdk.ui.style;

import android.widget.Toast;

import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.DialogRouter;

import rx.functions.Action1;

class ExchangeSuccessAction implements Action1<Response<Void>> {
	final ExchangeClickListener exchangeListener;

	ExchangeSuccessAction(ExchangeClickListener exchangeListener) {
		this.exchangeListener = exchangeListener;
	}

	@Override
	public void call(Response<Void> voidResponse) {
		handleResponse(voidResponse);
	}

	public void handleResponse(Response<Void> voidResponse) {
		Toast.makeText(SdkContext.activity, voidResponse.getMsg(), Toast.LENGTH_SHORT).show();
		// Any other code only shows the message and leaves the dialog open.
		if (voidResponse.getCode() == 1)
			DialogRouter.current.onBackPressed();
	}
}
