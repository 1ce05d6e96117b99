package com.nordatia.base.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 请求地址工具类
 */
public class RequestUtils {

	/**
	 * 把参数拼接到地址后，值原样拼接
	 */
	public static String fillGetParams(String url, Map<String, String> params) {
		return fill(url, params, false);
	}

	/**
	 * 把参数拼接到地址后，值按 UTF-8 编码
	 */
	public static String fillUTF8GetParams(String url, Map<String, String> params) {
		return fill(url, params, true);
	}

	private static String fill(String url, Map<String, String> params, boolean encode) {
		StringBuilder sb = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String value = entry.getValue() == null ? "" : entry.getValue();
			try {
				sb.append(separator).append(entry.getKey()).append('=').append(encode ? URLEncoder.encode(value, "UTF-8") : value);
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
			separator = '&';
		}
		return sb.toString();
	}
}
