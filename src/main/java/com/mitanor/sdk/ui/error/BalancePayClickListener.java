/*
 * Click handler that writes the order amount into the payment page's arguments as "MONEY", then
 * passes those arguments to navigate(3001).
 */
package com.mitanor.sdk.ui.error;

import android.view.View;

class BalancePayClickListener implements View.OnClickListener {
	final PaymentDialog payment;

	BalancePayClickListener (PaymentDialog payment) {
		this.payment = payment;
	}


	public void onClick(View v) {
		this.payment.getArguments().putInt("MONEY", this.payment.payInfo.money);
		this.payment.navigate(3001, this.payment.getArguments());
	}
}
