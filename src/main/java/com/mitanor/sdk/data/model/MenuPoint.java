/*
 * MenuPoint is a mutable x/y pair; the no-argument constructor leaves both at zero.
 */
package com.mitanor.sdk.data.model;

public class MenuPoint {
	public int x = 0;
	public int y = 0;
	
	public MenuPoint()
	{
	}
	
	public MenuPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
