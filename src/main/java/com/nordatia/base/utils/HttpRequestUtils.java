/*
 * Performs a blocking GET with 10-second connect and read timeouts and returns the body decoded as
 * UTF-8, whatever charset the server declares; a malformed address fails as MalformedURLException,
 * which is an IOException.
 */
package com.nordatia.base.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.springframework.util.StreamUtils;

/**
 * HTTP 请求工具类
 */
public class HttpRequestUtils {

	/**
	 * GET 请求，返回响应内容（UTF-8）；连接失败或响应码不是 2xx 时抛出 IOException
	 */
	public static String readContentFromGet(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			int code = connection.getResponseCode();
			// Integer division keeps the hundreds digit, so 200 through 299 pass, while 304 or 404
			// throw before any body is read.
			if (code / 100 != 2) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			try (InputStream in = connection.getInputStream()) {
				return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
			}
		} finally {
			// Runs on both success and failure, so the connection is released either way.
			connection.disconnect();
		}
	}
}
