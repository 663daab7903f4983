/*
 * Rx map step for the order status query. ApiClient.unwrap turns the Response into a Void value,
 * so the emitted item carries no data.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;

import rx.functions.Func1;

class VoidMapper implements Func1 {
	final PaymentDialog payment;

	VoidMapper (PaymentDialog payment) {
		this.payment = payment;
	}


	public Object call(Object t) {
		return this.toVoid((Response)t);
	}

	public Void toVoid(Response<Void> response) {
		return ApiClient.unwrap(response);
	}
}
