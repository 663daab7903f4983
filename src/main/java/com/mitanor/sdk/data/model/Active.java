/*
 * Active is a plain holder for an activation time plus the game, loc, device and package
 * identifiers.
 */
package com.mitanor.sdk.data.model;

public class Active {
	public long   activeTime;
	public String gameId;
	public String locId;
	public String deviceId;
	public String packageName;
}
