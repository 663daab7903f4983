/*
 * Binds one Beans2CouponsJson to a row of the exchangeable-coupon list. The shared static holder
 * pairs this class with its layout, and the constructor resolves the child view ids once per row
 * view. bindItem then fills the price, requirement, name and bean texts and puts the coupon id on
 * the exchange button before attaching ExchangeClickListener.
 */
package com.mitanor.sdk.ui.style;

import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.model.Beans2CouponsJson;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.style.list.EntryViewHolder;
import com.mitanor.sdk.ui.style.list.ListEntryViewHolder;

/**
 * Row for coupons that can be bought with beans. The button sends the exchange request.
 */
public class ItemStyle3 extends EntryViewHolder<Beans2CouponsJson> {
	/**
	 * SdkContext.activity is read only once, when this class is initialised, so the layout id is
	 * fixed by that first lookup and shared by every list that uses this style.
	 */
	private static ListEntryViewHolder entryViewHolder = new ListEntryViewHolder<Beans2CouponsJson>(ItemStyle3.class, MResource.getLayoutId(SdkContext.activity, "hd_layout_coupons_can_exchange"));

	public static ListEntryViewHolder getHolder() {
		return entryViewHolder;
	}

	private int hd_txt_price/*价格*/;
	private int hd_txt_instructions/*说明*/;
	private int hd_txt_name/*名字*/;
	private int hd_txt_beans/*百分豆*/;
	private int hd_btn_exchange/*兑换*/;

	/**
	 * Each id is looked up by resource name through MResource once per holder, so repeated binds
	 * of a reused row view do no further lookups.
	 */
	public ItemStyle3(View itemView) {
		super(itemView);
		hd_txt_price = MResource.getId(itemView.getContext(), "hd_txt_price");
		hd_txt_instructions = MResource.getId(itemView.getContext(), "hd_txt_instructions");
		hd_txt_name = MResource.getId(itemView.getContext(), "hd_txt_name");
		hd_txt_beans = MResource.getId(itemView.getContext(), "hd_txt_beans");
		hd_btn_exchange = MResource.getId(itemView.getContext(), "hd_btn_exchange");
	}

	@Override
	public void bindItem(Beans2CouponsJson data) {
		super.bindItem(data);
		setText(hd_txt_price, String.valueOf(data.amount));
		setText(hd_txt_instructions, String.valueOf(data.requireAmountText));
		setText(hd_txt_name, data.name);
		// For example, beansCount 100 shows "100百分豆".
		setText(hd_txt_beans, data.beansCount + "百分豆");

		// ExchangeClickListener casts this tag to int, so it must stay the integer coupon id.
		getView(hd_btn_exchange).setTag(data.id);
		// The listener is set again on every bind because the row view is reused.
		setOnClickListener(hd_btn_exchange, new ExchangeClickListener(this));//兑换
	}
}
