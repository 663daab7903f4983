/*
 * Shared click handler for the real-name, WeChat and Alipay buttons of the payment page; it logs
 * an event for the tap and routes it to a navigation or a payment call on PaymentDialog.
 */
package com.mitanor.sdk.ui.error;

import android.text.TextUtils;
import android.view.View;

import com.mitanor.sdk.common.utils.UI;
import com.mitanor.sdk.sdk.SdkStatic;

class ChannelClickListener implements View.OnClickListener {
	final PaymentDialog payment;

	ChannelClickListener (PaymentDialog payment) {
		this.payment = payment;
	}


	public void onClick(View v) {
	    if(UI.isFastClick()){
	        return ;
        }

		if (v.getId() == this.payment.realNameButtonId) {
			SdkStatic.onEvent("pay_realname", "");
			this.payment.navigate(2024);
		} else if (v.getId() == this.payment.wxButtonId) {
			SdkStatic.onEvent("pay_weixin", "");
			this.payment.payByChannel("");
		} else if (v.getId() == this.payment.alipayButtonId) {
			// Alipay takes the payByChannel flow only when the cached channel code equals "web".
			// Otherwise it takes the app flow, including when findChannelCode returns null because
			// nothing matched.
			String channel = this.payment.findChannelCode("");
			if(TextUtils.equals(channel, "web")){
				SdkStatic.onEvent("pay_alipay", "");
				this.payment.payByChannel("");
			}else{
				SdkStatic.onEvent("pay_alipay", "");
				this.payment.payWithAliApp();
			}
		}
	}
}
