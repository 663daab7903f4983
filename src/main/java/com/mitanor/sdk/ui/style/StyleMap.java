package com.mitanor.sdk.ui.style;

import com.mitanor.sdk.data.model.Beans2CouponsJson;
import com.mitanor.sdk.data.model.CouponsJson;
import com.mitanor.sdk.ui.style.list.ListEntryViewHolder;

import java.util.HashMap;
import java.util.Map;

public class StyleMap {
	private StyleMap() {
	}

	/**
	 * 2001 可用券使用
	 * 2002 不可用券使用
	 * 2003 券兑换
	 * 2004 豆子
	 */
	public static final HashMap<Integer, ListEntryViewHolder> holderMap = new HashMap<Integer, ListEntryViewHolder>() {{
		// Calling getHolder loads each ItemStyle class, so SdkContext.activity must be set before
		// StyleMap is first used.
		put(2001, ItemStyle1.getHolder());
		put(2002, ItemStyle2.getHolder());
		put(2003, ItemStyle3.getHolder());
		put(2004, ItemStyle4.getHolder());

	}};

	/**
	 * Model class for each type code. Keys must match holderMap.
	 */
	public static final Map<Integer, Class> clazzMap = new HashMap<Integer, Class>() {{
		put(2001, CouponsJson.class);
		put(2002, CouponsJson.class);
		put(2003, Beans2CouponsJson.class);
		// 2004 maps to Object because ItemStyle4 never reads its item.
		put(2004, Object.class);
	}};
}
