/*
 * Holds one query condition and parses request parameters named OPERATOR_field into conditions for
 * DynamicSpecifications.
 */
package com.nordatia.base.utils.springside;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 查询条件：属性名、操作符与值
 */
public class SearchFilter {

	public enum Operator {
		EQ, LIKE, GT, LT, GTE, LTE
	}

	public final String fieldName;
	public final Object value;
	public final Operator operator;

	public SearchFilter(String fieldName, Operator operator, Object value) {
		this.fieldName = fieldName;
		this.value = value;
		this.operator = operator;
	}

	/**
	 * 解析 "OPERATOR_field" 形式的参数，值为空的跳过；返回以参数名为键的条件，同一属性可有多个条件
	 */
	public static Map<String, SearchFilter> parse(Map<String, Object> searchParams) {
		Map<String, SearchFilter> filters = new HashMap<String, SearchFilter>();
		for (Map.Entry<String, Object> entry : searchParams.entrySet()) {
			String key = entry.getKey();
			Object value = entry.getValue();
			// Nulls and blank strings are skipped, so an empty form field adds no condition.
			if (value == null || (value instanceof String && StringUtils.isBlank((String) value))) {
				continue;
			}
			// split drops empty tokens and breaks on every underscore, so EQ_code gives EQ and
			// code, while EQ_city_code has three parts and throws.
			String[] names = StringUtils.split(key, "_");
			if (names.length != 2) {
				throw new IllegalArgumentException(key + " is not a valid search filter name");
			}
			// valueOf is case-sensitive, so eq_code throws IllegalArgumentException here.
			filters.put(key, new SearchFilter(names[1], Operator.valueOf(names[0]), value));
		}
		return filters;
	}
}
