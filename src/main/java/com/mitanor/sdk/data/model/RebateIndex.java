package com.mitanor.sdk.data.model;

import java.util.List;

/**
 * RebateIndex holds a titled link and a list of recharge amounts. The nested classes are static,
 * so they exist without a RebateIndex instance.
 */
public class RebateIndex {
	public static class Link {
		public String name;
		public String url;
		public String target;
	}
	
	public static class Recharge {
		public String amount;
		public String title;
	}
	
	public String title;
	public Link link;
	public List<Recharge> list;
}
