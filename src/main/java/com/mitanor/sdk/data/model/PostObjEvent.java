/*
 * PostObjEvent holds one analytics event and turns it into a JSONObject for sending. Equality and
 * hashing use seven fields; appId is left out of both, so two events that differ only in appId are
 * equal.
 */
package com.mitanor.sdk.data.model;

import org.json.JSONException;
import org.json.JSONObject;

//事件对象
public class PostObjEvent {

	public String version;
	public String event_id;
	public String appId;
	public String deviceId;
	public String activity;
	public String label;
	public String acc;
	public String time;

	@Override
	public int hashCode() {
		// Each field folds in as 31 * result + hash, with null counting as 0. With all seven
		// fields null, the result is 31^7 = 27512614111, which wraps to 1742810335 in int.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((acc == null) ? 0 : acc.hashCode());
		result = prime * result + ((activity == null) ? 0 : activity.hashCode());
		result = prime * result + ((deviceId == null) ? 0 : deviceId.hashCode());
		result = prime * result + ((event_id == null) ? 0 : event_id.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((time == null) ? 0 : time.hashCode());
		result = prime * result + ((version == null) ? 0 : version.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing classes rather than using instanceof keeps a subclass from ever equalling a
		// PostObjEvent.
		if (getClass() != obj.getClass())
			return false;
		PostObjEvent other = (PostObjEvent) obj;
		
		if (acc == null) {
			if (other.acc != null)
				return false;
		} else if (!acc.equals(other.acc))
			return false;
		if (activity == null) {
			if (other.activity != null)
				return false;
		} else if (!activity.equals(other.activity))
			return false;
		if (deviceId == null) {
			if (other.deviceId != null)
				return false;
		} else if (!deviceId.equals(other.deviceId))
			return false;
		if (event_id == null) {
			if (other.event_id != null)
				return false;
		} else if (!event_id.equals(other.event_id))
			return false;
		if (label == null) {
			if (other.label != null)
				return false;
		} else if (!label.equals(other.label))
			return false;
		if (time == null) {
			if (other.time != null)
				return false;
		} else if (!time.equals(other.time))
			return false;
		if (version == null) {
			if (other.version != null)
				return false;
		} else if (!version.equals(other.version))
			return false;
		return true;
	}

	/**
	 * pe must not be null. The JSON keys differ from some field names, for example deviceId
	 * becomes "device_id". The label key is written only when label is non-null.
	 */
	public static JSONObject getEventJSONObj(PostObjEvent pe) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("time", pe.time);
			obj.put("version", pe.version);
			obj.put("event_id", pe.event_id);
			obj.put("appId", pe.appId);
			obj.put("device_id", pe.deviceId);
			obj.put("activity", pe.activity);
			if (pe.label != null) {
				obj.put("label", pe.label);
			}
			obj.put("acc", pe.acc);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}
}
