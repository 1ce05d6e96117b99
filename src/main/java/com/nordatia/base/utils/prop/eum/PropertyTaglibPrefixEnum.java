/*
 * Two prefix kinds, each holding the lowercase text that getCode returns.
 */
package com.nordatia.base.utils.prop.eum;

/**
 * 属性值前缀，code 为 [ 与 ] 之间的文字
 */
public enum PropertyTaglibPrefixEnum {
	REQUEST("request"),
	URL("url");

	private final String code;

	PropertyTaglibPrefixEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
