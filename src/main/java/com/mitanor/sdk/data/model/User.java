package com.mitanor.sdk.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * User is a Gson and Serializable account record holding identity, tokens, profile data, a Tip
 * block of status flags, and session fields. Users are ordered by lastLoginTime.
 */
public class User implements Serializable, Comparable<User> {
	private static final long serialVersionUID = 1L;

	/**
	 * Tip mixes boolean status flags with int show_* and count fields, so each field must be read
	 * by its own type.
	 */
	public class Tip {
		@SerializedName("is_bind_phone")
		public boolean isBindPhone;
		
		@SerializedName("is_real_name")
		public boolean isRealCheck;
		
		@SerializedName("is_bind_account")
		public boolean isBindAccount;

		@SerializedName("is_bind_mitanor_account")
		public boolean isBindMitanor;

		public int news;
		public int card;
		public int show_bind_phone;
		public int show_bind_account;
		public int show_real_name;

		public boolean rebate;
		public boolean repwd;
	}

	@SerializedName("id")
	public int userId;

	@SerializedName("account")
	public String user = null;

	@SerializedName("phone")
	public String phone = null;

	@SerializedName("api_token")
	public String token = null;

	@SerializedName("check_token")
	public String checkToken = null;

	@SerializedName("id_card")
	public String idCard = null;

	@SerializedName("real_name")
	public String name = null;

	@SerializedName("alias_uid")
	public String alias;

	@SerializedName("avatar")
	public String headimgurl;
	
	public String nickname;

	public String sex;
	public String country;
	public String province;
	public String city;
	
	public Tip tip;
	
	public String session = null;

	public String loginAlias;

	/**
	 * This is a boxed Long and may be null; compareTo requires it to be set on both users.
	 */
	public Long lastLoginTime;

	public User() {
	}

	@Override
	public int compareTo(User another) {
		// This sorts ascending, earliest login first; Long.compareTo throws a NullPointerException
		// if either time is null.
		return this.lastLoginTime.compareTo(another.lastLoginTime);
	}
}
