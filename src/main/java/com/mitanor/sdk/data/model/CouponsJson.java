/*
 * JSON model for a coupon. The amount and the order money are whole ints, and the end time is kept
 * as the string the reply sends.
 */
package com.mitanor.sdk.data.model;

import com.google.gson.annotations.SerializedName;

public class CouponsJson {
	public int id;
	public int amount;

	@SerializedName("require_amount_text")
	public String requireAmountText;

	public String name;

	@SerializedName("end_time")
	public String endTime;

	@SerializedName("order_money")
	public int orderMoney;
}
