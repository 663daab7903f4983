/*
 * Click handler set on the vip button when the user is not bound; it navigates to 3000.
 */
package com.mitanor.sdk.ui.error;

import android.view.View;

class SubmitPayClickListener implements View.OnClickListener {
	final PaymentDialog payment;

	SubmitPayClickListener (PaymentDialog payment) {
		this.payment = payment;
	}


	public void onClick(View v) {
		this.payment.navigate(3000);
	}
}
