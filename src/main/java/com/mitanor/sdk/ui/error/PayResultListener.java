/*
 * PayHelper result callback that the payment page registers while its view is set up.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.pay.PayHelper;
import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.sdk.Sdk;
import com.mitanor.sdk.sdk.SdkContext;

class PayResultListener implements PayHelper.Callback {
	final PaymentDialog payment;

	PayResultListener (PaymentDialog payment) {
		this.payment = payment;
	}


	/**
	 * On success a toast is shown and the page closes. The SDK callback then gets the order number
	 * plus payInfo's transaction number and ext.
	 */
	public void onSuccess(int mode) {
		UI.showToast(SdkContext.activity, "");
		this.payment.close();
		SdkContext.callback.onPay(this.payment.orderNo, this.payment.payInfo.transNo, this.payment.payInfo.ext);
	}

	/**
	 * On failure the order number, not the message, is reported, and the coupon choice is reset
	 * for a retry.
	 */
	public void onFailure(int mode, String message) {
		SdkContext.callback.onError(Sdk.ERROR_PAYMENT_FAILURE, this.payment.orderNo);
		this.payment.resetPaymentView();
	}
}
