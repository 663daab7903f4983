package com.mitanor.sdk.ui.style;

import android.view.View;

import com.mitanor.sdk.common.utils.RxUtils;
import com.mitanor.sdk.data.http.ApiClient;
import com.mitanor.sdk.data.http.response.Response;

class ExchangeClickListener implements View.OnClickListener {
	final ItemSytle3 item;

	ExchangeClickListener(ItemSytle3 sytle3) {
		this.item = sytle3;
	}


	@Override
	public void onClick(View v) {
		// The tag is set by ItemSytle3. The int cast unboxes it, so it must be an Integer.
		if (v.getTag() != null) {
			// Success and failure are handled by the two actions below.
			ApiClient.service.userExchangeCoupon((int) v.getTag()).compose(RxUtils.<Response<Void>>mainAsync())
					.subscribe(new ExchangeSuccessAction(this), new ExchangeErrorAction(this));
		}
	}

}
