/*
 * JSON wrapper that holds a list of Item entries.
 */
package com.mitanor.sdk.data.model;

import java.util.List;

public class Data {
	public List<Item> list;
}
