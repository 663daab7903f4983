/*
 * Holds only the phone string parsed from the reply.
 */
package com.mitanor.sdk.data.model;

/**
 * 绑定手机接口返回的结果
 */
public class PhoneCheck {
	public String phone;
}
