/*
 * Config is a Gson target for remote settings: game, channel, system switches and link entries,
 * each mapped to a nested class. Nested objects are inner classes, so each holds a reference to
 * its enclosing Config.
 */
package com.mitanor.sdk.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Config implements Serializable {

	public class Game {
		
		public String id;
		
		public String name;
		public String des;
		public String remark;
		
		@SerializedName("logo_path")
		public String logoPath;
		
		@SerializedName("gold_name")
		public String goldName;
		
		@SerializedName("gold_rate")
		public int goldRate;
	}
	
	public class Channel {

		public int id;
		public String name;
		
		@SerializedName("logo_path")
		public String logoPath;

		@SerializedName("splash_path")
		public String splashPath;
	}
	
	public class QqGroup {
		public String name;
		public String key;
	}
	
	public class Menu {
		public boolean info;
		public boolean gift;
		public boolean speed;
		public boolean active;
		public boolean rebate;
		public boolean more;
	}
	
	/**
	 * Inside Config the name System means this class, so code here must write java.lang.System in
	 * full.
	 */
	public class System {
		@SerializedName("kf_tel")
		public String kfTel;
		
		@SerializedName("kf_qq")
		public String kfQq;
		
		@SerializedName("kf_qq_group")
		public QqGroup kfQqGroup;
		
		/**
		 * This is an int flag, not a boolean, so callers compare it against a number.
		 */
		@SerializedName("is_enable_real_name")
		public int isEnableRealName;
		
		/**
		 * wx_login and qq_login have no SerializedName, so their JSON keys are the field names
		 * themselves.
		 */
		public boolean wx_login;
		
		public boolean qq_login;
		
		@SerializedName("online_step")
		public int onlineStep;
		
		public Menu menu;
		
		public Logout logout;
	}

	public class Url {
		public String name;
		public String url;
		public String target;
	}
	
	public class Urls {
		/**
		 * The JSON key is spelled "reg_protoal" and must match the server exactly.
		 */
		@SerializedName("reg_protoal")
		public Url regProtocol;
		
		@SerializedName("qq_service")
		public Url qqService;
	}
	
	public class Logout {
		public String image;
		
		public Url url;
	}
	
	@SerializedName("mitanor_url")
	public String mitanorUrl;
	
	public Game game;
	
	public Channel channel;
	
	public System system;
	
	public Urls urls;
}
