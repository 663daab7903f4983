/*
 * Pairs a usable coupon with its beans count, as parsed from JSON.
 */
package com.mitanor.sdk.data.model;

import com.google.gson.annotations.SerializedName;

public class UserCanUseCouponJson {
	public CouponsJson coupon;

	@SerializedName("beans_count")
	public int beansCount;
}
