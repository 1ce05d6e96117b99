/*
 * Defines three public final string constants whose values equal their lower-cased names.
 */
package com.nordatia.base.utils;

public class ParameterConstants {
	
	public final static String WACHAT_JSAPI_TICKET = "wachat_jsapi_ticket";
	public final static String CITY_SELECT_JSON = "city_select_json";
	public final static String WACHAT_ACCESS_TOKEN = "wachat_access_token";

}
