/*
 * Success callback for the usable-coupon request. It shows the chosen coupon's amount and order
 * price, records its id on the payment page, and caches the response.
 */
package com.mitanor.sdk.ui.error;

import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.CouponsJson;
import com.mitanor.sdk.data.model.UserCanUseCouponJson;

import rx.functions.Action1;

class CouponLoadedAction implements Action1 {
	final PaymentDialog payment;

	CouponLoadedAction (PaymentDialog payment) {
		this.payment = payment;
	}


	public void call(Object t) {
		this.applyCoupon((UserCanUseCouponJson)t);
	}

	public void applyCoupon(UserCanUseCouponJson couponInfo) {
		// The balance text is first set to the unset colour, whatever the response holds.
		this.payment.setTextColor(this.payment.balanceTextId, this.payment.context.getResources().getColor(this.payment.unsetCouponColorId));
		if (couponInfo.coupon != null) {
			CouponsJson selectedCoupon = Cache.getInstance().get(Cache.Key.SELECTED_COUPONS);
			// A coupon already picked and stored under SELECTED_COUPONS wins over the server's
			// suggestion; the suggestion is cached only when nothing was picked.
			if (selectedCoupon == null) {
				selectedCoupon = couponInfo.coupon;
				Cache.getInstance().put(Cache.Key.SELECTED_COUPONS, selectedCoupon);
			}

			// An id of 0 or less means no coupon: the full payInfo.money price is shown and
			// couponId becomes 0, so order requests go out without a coupon.
			if (selectedCoupon != null && selectedCoupon.id > 0) {
				this.payment.setText(this.payment.balanceTextId, "" + selectedCoupon.amount);
				this.payment.setText(this.payment.priceTextId, String.valueOf(selectedCoupon.orderMoney));
				this.payment.couponId = selectedCoupon.id;
			} else {
				this.payment.setText(this.payment.balanceTextId, "");
				this.payment.setText(this.payment.priceTextId, String.valueOf(this.payment.payInfo.money));
				this.payment.couponId = 0;
			}
		}

		// The whole response is cached even when it carries no coupon.
		Cache.getInstance().put(Cache.Key.USER_CAN_USE_COUPONS, couponInfo);
	}
}
