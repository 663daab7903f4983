/*
 * PayChannel groups a game's gold settings with a list of payment channels. Rates and gold arrive
 * as strings, except goldRate, which is an int.
 */
package com.mitanor.sdk.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayChannel {
	public class Game {
		
		@SerializedName("gold_rate")
		public int goldRate;
		
		@SerializedName("game_name")
		public String gameName;
		
		@SerializedName("gold")
		public String gold;
	}
	
	public class Channel {
		public String icon;
		public String name;
		public String code;
		public String rate;
	}
	
	public Game game;
	public List<Channel> pay;
}
