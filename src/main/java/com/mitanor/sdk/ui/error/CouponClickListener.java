/*
 * Click handler for the kf button that navigates the payment page to 2015.
 */
package com.mitanor.sdk.ui.error;

import android.view.View;

class CouponClickListener implements View.OnClickListener {
	final PaymentDialog payment;

	CouponClickListener (PaymentDialog payment) {
		this.payment = payment;
	}


	public void onClick(View v) {
		this.payment.navigate(2015);
	}
}
