/*
 * Rx map step for the usable-coupon request that unwraps each HTTP Response into its
 * UserCanUseCouponJson body through ApiClient.unwrap.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;
import com.mitanor.sdk.data.model.UserCanUseCouponJson;

import rx.functions.Func1;

class CouponMapper implements Func1 {
	final PaymentDialog payment;

	CouponMapper (PaymentDialog payment) {
		this.payment = payment;
	}


	public Object call(Object t) {
		// The raw Func1 signature receives Object, so this cast relies on the upstream emitting
		// Response.
		return this.toCouponJson((Response)t);
	}

	public UserCanUseCouponJson toCouponJson(Response<UserCanUseCouponJson> response) {
		return ApiClient.unwrap(response);
	}
}
