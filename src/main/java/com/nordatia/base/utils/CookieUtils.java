/*
 * Returns the value of the first cookie whose name matches exactly (case-sensitive), or null when
 * the request has no cookies or none matches.
 */
package com.nordatia.base.utils;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Cookie 工具类
 */
public class CookieUtils {

	/**
	 * 读取 Cookie 的值，没有时返回 null
	 */
	public static String getValue(HttpServletRequest request, String name) {
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (cookie.getName().equals(name)) {
					return cookie.getValue();
				}
			}
		}
		return null;
	}
}
