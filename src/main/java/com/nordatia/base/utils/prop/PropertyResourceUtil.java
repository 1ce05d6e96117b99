/*
 * Loads taglib.properties once, during class initialization, into a static Properties object that
 * getProperty reads.
 */
package com.nordatia.base.utils.prop;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取类路径上的 taglib.properties（UTF-8），只读一次
 */
public class PropertyResourceUtil {

	private static final String RESOURCE = "taglib.properties";

	private static final Properties PROPERTIES = load();

	private static Properties load() {
		Properties properties = new Properties();
		InputStream in = PropertyResourceUtil.class.getClassLoader().getResourceAsStream(RESOURCE);
		// A missing resource leaves the set empty, so every lookup returns null; a resource that
		// cannot be read makes class initialization fail.
		if (in != null) {
			// Reading through a UTF-8 reader lets values hold non-Latin-1 text without escape
			// sequences, unlike loading from a raw stream.
			try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				properties.load(reader);
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + RESOURCE, e);
			}
		}
		return properties;
	}

	/**
	 * 没有该属性时返回 null
	 */
	public static String getProperty(String key) {
		return PROPERTIES.getProperty(key);
	}
}
