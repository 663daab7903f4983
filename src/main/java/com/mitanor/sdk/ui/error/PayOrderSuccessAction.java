/*
 * Success callback for the channel order. It stores the order number for later status queries,
 * hides loading and opens the pay URL.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.data.model.RePayInfo;

import rx.functions.Action1;

class PayOrderSuccessAction implements Action1 {
	final PaymentDialog payment;

	PayOrderSuccessAction (PaymentDialog payment) {
		this.payment = payment;
	}


	public void call(Object t) {
		RePayInfo info = (RePayInfo)t;
		this.payment.orderNo = info.order;
		this.payment.hideLoading();
		this.payment.openPayUrl(info.url, "");
	}
}
