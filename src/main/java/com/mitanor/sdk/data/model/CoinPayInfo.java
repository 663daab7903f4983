package com.mitanor.sdk.data.model;

import java.io.Serializable;

public class CoinPayInfo implements Serializable {
	/**
	 * The fixed serialVersionUID keeps stored CoinPayInfo objects readable while their fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	public           String   order;
	public           int      coin;
}
