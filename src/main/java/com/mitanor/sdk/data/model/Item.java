/*
 * List entry with a style number, a string value and untyped data.
 */
package com.mitanor.sdk.data.model;

public class Item {
	public int style;
	public String value;
	public Object data;
}
