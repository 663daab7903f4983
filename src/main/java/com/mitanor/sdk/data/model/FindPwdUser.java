/*
 * Plain holder of two strings, account and phone, filled from the reply.
 */
package com.mitanor.sdk.data.model;

/**
 * 找回密码接口返回的用户
 */
public class FindPwdUser {
	public String account;
	public String phone;
}
