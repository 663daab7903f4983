/*
 * Device and SIM information gathered for the server. getClientJSONObj turns it into JSON by
 * reflection over the public fields, using each field's name as the key.
 */
package com.mitanor.sdk.data.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

//设备信息
public class ClientData {
	public String osVersion;
	public String platform;
	public String language;
	public String appId;
	public String deviceId;
	public String locId;
	public String resolution;
	public String phonetype;
	public String network;
	public String time;
	public String version;
	public String devicename;
	public String wifimac;
	public String btmac;
	public boolean havebt;
	public String imei1;
	public String imei2;
	public String imsi1;
	public String imsi2;
	public String phone1;
	public String phone2;
	public String voiceMailNumber1;
	public String voiceMailNumber2;
	public String simSerialNumber1;
	public String simSerialNumber2;
	public String userIdList;
	public String gameIdList;

	/**
	 * 每个字段以字段名为key写入
	 */
	public static JSONObject getClientJSONObj(ClientData client) {
		JSONObject obj = new JSONObject();
		try {
			// getFields returns every public field, so a new public field is written automatically
			// under its Java name. The order in which fields are visited is not guaranteed.
			for (Field field : ClientData.class.getFields()) {
				// org.json drops a key whose value is null, and havebt is boxed to a Boolean. A
				// null client throws NullPointerException here, and the catch does not cover it.
				obj.put(field.getName(), field.get(client));
			}
		} catch (JSONException | IllegalAccessException e) {
			// After an exception the loop stops, and the partly filled object is still returned.
			e.printStackTrace();
		}
		return obj;
	}
}
