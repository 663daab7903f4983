/*
 * Row holder for coupons that cannot be used. A static holder ties it to its layout, the
 * constructor resolves the ids, and bindItem writes four text fields.
 */
package com.mitanor.sdk.ui.style;

import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.model.CouponsJson;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.style.list.EntryViewHolder;
import com.mitanor.sdk.ui.style.list.ListEntryViewHolder;

/**
 * Row for coupons that cannot be used. It only shows text and has no checkbox or click handling.
 */
public class ItemStyle2 extends EntryViewHolder<CouponsJson> {
	/**
	 * Built when the class loads, from SdkContext.activity, which must already be set, as with
	 * ItemStyle1.
	 */
	private static ListEntryViewHolder entryViewHolder = new ListEntryViewHolder<CouponsJson>(ItemStyle2.class, MResource.getLayoutId(SdkContext.activity, "hd_layout_coupons_no_use"));

	/**
	 * Returns the same shared instance on every call.
	 */
	public static ListEntryViewHolder getHolder() {
		return entryViewHolder;
	}

	private int hd_txt_price/*价格*/;
	private int hd_txt_instructions/*说明*/;
	private int hd_txt_name/*名字*/;
	private int hd_txt_time/*有效期*/;

	public ItemStyle2(View itemView) {
		super(itemView);
		// Ids are looked up by name at runtime. setText skips any id whose view is not a TextView,
		// so a missing view leaves that field blank.
		hd_txt_price = MResource.getId(itemView.getContext(), "hd_txt_price");
		hd_txt_instructions = MResource.getId(itemView.getContext(), "hd_txt_instructions");
		hd_txt_name = MResource.getId(itemView.getContext(), "hd_txt_name");
		hd_txt_time = MResource.getId(itemView.getContext(), "hd_txt_time");
	}

	@Override
	public void bindItem(CouponsJson data) {
		super.bindItem(data);
		// The amount shows as a whole number, so 5 shows as "5".
		setText(hd_txt_price, String.valueOf(data.amount));
		// String.valueOf of a null String gives the text "null".
		setText(hd_txt_instructions, String.valueOf(data.requireAmountText));
		setText(hd_txt_name, data.name);
		// String concatenation turns a null endTime into the text "null" after the prefix.
		setText(hd_txt_time, "有效期：" + data.endTime);
	}
}
