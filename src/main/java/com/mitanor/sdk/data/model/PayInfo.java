/*
 * Order details for a payment. The fixed serialVersionUID keeps serialized copies readable as long
 * as the fields stay the same.
 */
package com.mitanor.sdk.data.model;

import java.io.Serializable;

public class PayInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int money;
	public String transNo;
	public String ext;
	public String itemname;
	public String serverNum;
}
