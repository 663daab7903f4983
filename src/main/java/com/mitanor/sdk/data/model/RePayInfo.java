/*
 * Pairs an order string with a url string for a payment.
 */
package com.mitanor.sdk.data.model;

public class RePayInfo {
	public String order;
	public String url;
}
