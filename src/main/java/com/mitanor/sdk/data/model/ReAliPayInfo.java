/*
 * ReAliPayInfo holds a url, post body and order string parsed from a payment reply.
 */
package com.mitanor.sdk.data.model;

/**
 * @describe 用于解析支付宝
 * 
 */
public class ReAliPayInfo {
	public  String url  ;

	public  String post ;
	public  String order;
}
