/*
 * Error callback for the Alipay app order request started by payWithAliApp.
 */
package com.mitanor.sdk.ui.error;

import android.widget.Toast;

import com.mitanor.sdk.sdk.Sdk;
import com.mitanor.sdk.sdk.SdkContext;

import rx.functions.Action1;

class CouponErrorAction implements Action1 {
	final PaymentDialog payment;

	CouponErrorAction (PaymentDialog payment) {
		this.payment = payment;
	}


	public void call(Object t) {
		handleError((Throwable)t);
	}

	public void handleError(Throwable throwable) {
		// When the message check passes, a long toast is shown and resetPaymentView drops the
		// selected coupon, so the next attempt uses the full price.
		if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("")) {
			Toast.makeText(this.payment.context, "\u8be5\u5361\u5238\u5df2\u88ab\u4f7f\u7528\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u5361\u5238\uff0c\u5982\u679c\u4e4b\u524d\u8ba2\u5355\u5df2\u53d6\u6d88\u652f\u4ed8\u53ef\u8054\u7cfb\u5ba2\u670d\u9000\u8fd8\u5df2\u7528\u5361\u5238", Toast.LENGTH_LONG).show();
			this.payment.resetPaymentView();
		}

		// Regardless of the message check, loading is hidden and ERROR_PAYMENT_FAILURE is sent to
		// the SDK callback with the message.
		this.payment.hideLoading();
		SdkContext.callback.onError(Sdk.ERROR_PAYMENT_FAILURE, throwable.getMessage());
	}
}
