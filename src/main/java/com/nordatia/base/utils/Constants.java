/*
 * Shared string constants: the redirect prefix, session attribute names for the current user, the
 * default digest algorithm and charset names, and a marker text.
 */
package com.nordatia.base.utils;

/**
 * 写一些常量
 */
public class Constants {

	/**
	 * 字符串重定向
	 */
    public static final String DEFAULT_REDIRECT = "redirect:";
    
	/**
	 * Session中的当前用户的变量名：currentUser
	 */
	public static final String CURRENT_USER = "currentUser";
    public static final String CURRENT_LOGIN_USERNAME = "current_login_username";
	
	/**
	 * 默认的密码加密算法：SHA-256
	 */
	public static final String DEFAULT_ENCRYPT = "SHA-256";

	/**
	 * 默认的编码方式：UTF-8
	 */
	public static final String DEFAULT_ENCODING = "UTF-8";

	/**
	 * 不发送短信的标识
	 **/
    public static final String MARK_NO_MSG_NOTIFY = "[MARK:不发送短信]";
	
}
