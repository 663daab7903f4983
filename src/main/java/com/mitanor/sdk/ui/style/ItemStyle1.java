/*
 * Row holder for usable coupons in a list. A static ListEntryViewHolder pairs this class with its
 * layout. The constructor resolves view ids by name, and bindItem fills the texts and ticks the
 * checkbox when the coupon matches the selection stored in Cache. Tapping a row goes to
 * CouponSelectListener.
 */
package com.mitanor.sdk.ui.style;

import android.view.View;
import android.widget.CheckBox;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.CouponsJson;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.style.list.EntryViewHolder;
import com.mitanor.sdk.ui.style.list.ListEntryViewHolder;

public class ItemStyle1 extends EntryViewHolder<CouponsJson> {
	/**
	 * SdkContext.activity is read once, when this class is first loaded, so it must be set before
	 * anything touches ItemStyle1.
	 */
	private static ListEntryViewHolder entryViewHolder = new ListEntryViewHolder<CouponsJson>(ItemStyle1.class, MResource.getLayoutId(SdkContext.activity, "hd_layout_coupons_can_use"));

	/**
	 * Returns the same instance on every call, created once when the class loads.
	 */
	public static ListEntryViewHolder getHolder() {
		return entryViewHolder;
	}

	/**
	 * These hold resource ids, not views, and are looked up in the constructor.
	 */
	private int hd_txt_price/*价格*/;
	private int hd_txt_instructions/*说明*/;
	private int hd_txt_name/*名字*/;
	private int hd_txt_time/*有效期*/;
	/**
	 * Package-private, unlike the text ids.
	 */
	int hd_coupons_checkbox;

	public ItemStyle1(View itemView) {
		super(itemView);
		hd_txt_price = MResource.getId(itemView.getContext(), "hd_txt_price");
		hd_txt_instructions = MResource.getId(itemView.getContext(), "hd_txt_instructions");
		hd_txt_name = MResource.getId(itemView.getContext(), "hd_txt_name");
		hd_txt_time = MResource.getId(itemView.getContext(), "hd_txt_time");
		hd_coupons_checkbox = MResource.getId(itemView.getContext(), "hd_coupons_checkbox");
	}
	/**
	 * Runs on every bind, so a recycled row gets a fresh CouponSelectListener that replaces the
	 * old one.
	 */
	@Override
	public void bindItem(CouponsJson data) {
		super.bindItem(data);
		// The amount shows as a whole number, so 5 shows as "5".
		setText(hd_txt_price, String.valueOf(data.amount));
		// String.valueOf of a null String gives the text "null".
		setText(hd_txt_instructions, String.valueOf(data.requireAmountText));
		setText(hd_txt_name, data.name);
		setText(hd_txt_time, "有效期：" + data.endTime);

		// The cast fails if the id names a view that is not a CheckBox.
		final CheckBox coupons_checkbox = (CheckBox) getView(hd_coupons_checkbox);

		// The checkbox shows whether this coupon's id matches the cached selection. Ids are
		// compared, not objects.
		CouponsJson selectedCoupon = Cache.getInstance().get(Cache.Key.SELECTED_COUPONS);
		// Both branches set the state, so a reused row never keeps the previous coupon's tick.
		if (selectedCoupon != null && data.id == selectedCoupon.id) {
			coupons_checkbox.setChecked(true);
		} else {
			coupons_checkbox.setChecked(false);
		}
		// CouponSelectListener reads the coupon back from this tag.
		coupons_checkbox.setTag(data);
		// The checkbox takes no taps itself. The whole row's listener handles selection.
		coupons_checkbox.setClickable(false);

		/**
		 * 选择点击事件
		 */
		_itemView.setOnClickListener(new CouponSelectListener(this));
	}
}
