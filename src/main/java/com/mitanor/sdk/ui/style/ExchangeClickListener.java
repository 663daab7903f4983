package com.mitanor.sdk.ui.style;

import android.view.View;

import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;

class ExchangeClickListener implements View.OnClickListener {
	final ItemStyle3 item;

	ExchangeClickListener(ItemStyle3 item) {
		this.item = item;
	}


	@Override
	public void onClick(View v) {
		// The tag is set by ItemStyle3. The int cast unboxes it, so it must be an Integer.
		if (v.getTag() != null) {
			// Success and failure are handled by the two actions below.
			ApiClient.service.userExchangeCoupon((int) v.getTag()).compose(RxUtils.<Response<Void>>mainAsync())
					.subscribe(new ExchangeSuccessAction(this), new ExchangeErrorAction(this));
		}
	}

}
