/*
 * Sums doubles through BigDecimal.valueOf, so 0.1 and 0.2 add to 0.3 rather than
 * 0.30000000000000004; with no arguments the result is 0.0.
 */
package com.nordatia.base.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算
 */
public class BigDecimalUtils {

	/**
	 * 十进制精确求和
	 */
	public static double add(double... values) {
		BigDecimal sum = BigDecimal.ZERO;
		for (double value : values) {
			sum = sum.add(BigDecimal.valueOf(value));
		}
		return sum.doubleValue();
	}
}
