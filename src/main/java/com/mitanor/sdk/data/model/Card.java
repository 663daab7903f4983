/*
 * Gift-pack model that is read from JSON and can be passed between Android components as a Parcel.
 */
package com.mitanor.sdk.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 礼包
 */
public class Card implements Parcelable {
	public int id;
	public String name;
	public String content;
	public String des;

	@SerializedName("user_count")
	public int userCount;

	@SerializedName("total_count")
	public int totalCount;

	public Card() {
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them: id, name, content, des,
	 * userCount, totalCount. Changing one order without the other shifts every field.
	 */
	protected Card(Parcel in) {
		id = in.readInt();
		name = in.readString();
		content = in.readString();
		des = in.readString();
		userCount = in.readInt();
		totalCount = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(content);
		dest.writeString(des);
		dest.writeInt(userCount);
		dest.writeInt(totalCount);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild single Cards and Card arrays.
	 */
	public static final Creator<Card> CREATOR = new Creator<Card>() {
		@Override
		public Card createFromParcel(Parcel in) {
			return new Card(in);
		}

		@Override
		public Card[] newArray(int size) {
			return new Card[size];
		}
	};
}
