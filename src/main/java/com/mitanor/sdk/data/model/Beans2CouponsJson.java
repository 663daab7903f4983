/*
 * JSON model for a coupon bought with beans. The annotated fields map snake_case keys, and the
 * others match by field name.
 */
package com.mitanor.sdk.data.model;

import com.google.gson.annotations.SerializedName;

public class Beans2CouponsJson {
	public int id;
	public int amount;

	@SerializedName("require_amount_text")
	public String requireAmountText;

	public String name;

	@SerializedName("beans_count")
	public int beansCount;
}
