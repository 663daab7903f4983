/*
 * Handles a click on a coupon row by saving the chosen coupon, or an empty one, in the shared
 * cache and closing the current dialog.
 */
package com.mitanor.sdk.ui.style;

import android.view.View;
import android.widget.CheckBox;

import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.CouponsJson;
import com.mitanor.sdk.ui.DialogRouter;

class CouponSelectListener implements View.OnClickListener {
	final ItemStyle1 item;

	CouponSelectListener(ItemStyle1 item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		CheckBox coupons_checkbox = (CheckBox) item.getView(item.hd_coupons_checkbox);
		// An unchecked box stores the coupon held in its tag, while a checked one stores an empty
		// CouponsJson, which clears the selection.
		Cache.getInstance().put(Cache.Key.SELECTED_COUPONS, !coupons_checkbox.isChecked()? coupons_checkbox.getTag(): new CouponsJson());
		DialogRouter.current.onBackPressed();
	}
}
