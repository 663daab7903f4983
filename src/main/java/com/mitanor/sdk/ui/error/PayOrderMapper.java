/*
 * Rx map step for the channel pay order request, unwrapping each Response into the RePayInfo body
 * that carries the order number and pay URL.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.RePayInfo;

import rx.functions.Func1;

class PayOrderMapper implements Func1 {
	final PaymentDialog payment;

	PayOrderMapper (PaymentDialog payment) {
		this.payment = payment;
	}


	public Object call(Object t) {
		return this.toRePayInfo((Response)t);
	}

	public RePayInfo toRePayInfo(Response<RePayInfo> response) {
		return ApiClient.unwrap(response);
	}
}
