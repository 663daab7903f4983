/*
 * Success callback for the Alipay app order: it records the returned order number on the payment
 * page, hides loading and opens the returned URL through PayHelper.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.pay.PayHelper;
import com.mitanor.sdk.data.model.RePayInfo;

import rx.functions.Action1;

class OpenPayUrlAction implements Action1 {
	final PaymentDialog payment;

	OpenPayUrlAction (PaymentDialog payment) {
		this.payment = payment;
	}


	public void call(Object t) {
		this.payment.orderNo = ((RePayInfo)t).order;
		this.payment.hideLoading();
		PayHelper.openUrl(this.payment.dialog.activity, ((RePayInfo)t).url);
	}
}
