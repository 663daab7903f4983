/*
 * Fills a single row with the player's usable bean count. The count is read from the shared Cache
 * entry USER_CAN_USE_COUPONS at bind time, not from the bound item.
 */
package com.mitanor.sdk.ui.style;

import android.view.View;

import com.mitanor.sdk.common.utils.MResource;
import com.mitanor.sdk.data.Cache;
import com.mitanor.sdk.data.model.UserCanUseCouponJson;
import com.mitanor.sdk.sdk.SdkContext;
import com.mitanor.sdk.ui.style.list.EntryViewHolder;
import com.mitanor.sdk.ui.style.list.ListEntryViewHolder;

/**
 * The item is ignored. The bean count comes from the cache instead.
 */
public class ItemStyle4 extends EntryViewHolder<Object> {
	/**
	 * Same static pattern as ItemStyle3: the layout id is resolved once, when the class
	 * initialises, using SdkContext.activity.
	 */
	private static ListEntryViewHolder entryViewHolder = new ListEntryViewHolder<Object>(ItemStyle4.class, MResource.getLayoutId(SdkContext.activity, "hd_layout_coupons_beans"));

	public static ListEntryViewHolder getHolder() {
		return entryViewHolder;
	}

	private int hd_txt_beans;

	public ItemStyle4(View itemView) {
		super(itemView);
		hd_txt_beans = MResource.getId(itemView.getContext(), "hd_txt_beans");
	}

	@Override
	public void bindItem(Object data) {
		super.bindItem(data);
		// The cache is read on every bind, so rebinding the row picks up a newer cached value.
		UserCanUseCouponJson couponInfo = Cache.getInstance().get(Cache.Key.USER_CAN_USE_COUPONS);

		// The count stays 0 when nothing is cached under USER_CAN_USE_COUPONS.
		int userBeans = /*可使用百分豆*/ 0;

		if (couponInfo != null) {
			userBeans = couponInfo.beansCount;
		}
		// For example, 250 beans shows "250百分豆可用".
		setText(hd_txt_beans, userBeans + "百分豆可用");
	}
}
