/*
 * Appends URL-encoded query parameters to a URL in the map's iteration order, using either the
 * platform default charset or UTF-8.
 */
package com.nordatia.base.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * 请求地址工具类
 */
public class RequestUtils {

	/**
	 * 把参数拼接到地址后，值按平台默认字符集编码
	 */
	public static String fillGetParams(String url, Map<String, String> params) {
		return fill(url, params, Charset.defaultCharset().name());
	}

	/**
	 * 把参数拼接到地址后，值按 UTF-8 编码
	 */
	public static String fillUTF8GetParams(String url, Map<String, String> params) {
		return fill(url, params, "UTF-8");
	}

	private static String fill(String url, Map<String, String> params, String charset) {
		StringBuilder sb = new StringBuilder(url);
		// Starts with ? only when the URL has no query yet: a?x=1 with y mapped to "b c" gives
		// a?x=1&y=b+c.
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// A null value becomes an empty one and yields key=; keys are appended without
			// encoding.
			String value = entry.getValue() == null ? "" : entry.getValue();
			try {
				sb.append(separator).append(entry.getKey()).append('=').append(URLEncoder.encode(value, charset));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
			separator = '&';
		}
		return sb.toString();
	}
}
