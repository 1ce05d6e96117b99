/*
 * String helpers: joining list elements with a separator, and masking a string so that only its
 * first character and, from length 3 up, its last character stay visible.
 */
package com.nordatia.base.utils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CommonUtils {
    /**
     * 用分隔符连接列表元素
     * 
     * @param list
     * @param regex 分隔符
     * @return
     */
    public static <T> String join(List<T> list, String regex) {
        StringBuilder sb = new StringBuilder();
        // The separator goes only between elements. Example: [a, b, c] with "," gives "a,b,c". An
        // empty list gives "", and null elements print as "null".
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            sb.append(object);
            if (i < list.size() - 1) {
                sb.append(regex);
            }
        }
        return sb.toString();
    }

    /**
     * 对字符进行封装
     * 
     * @param str
     * @return
     */
    public static String encryptString(String str) {
        return CommonUtils.encryptString(str, "***");
    }

    /**
     * 对字符进行封装
     * 
     * @param str
     * @return
     */
    public static String encryptString(String str, String encryptStr) {
        String resultStr = encryptStr;
        if (StringUtils.isNotBlank(str)) {
            // Examples with "***": "a" gives "a***", "ab" gives "a***", "abc" gives "a***c", and
            // "abcdef" gives "a***f". A null or blank input returns the mask alone.
            switch (str.length()) {
                case 1:
                    resultStr = str + encryptStr;
                    break;
                case 2:
                    resultStr = str.substring(0, 1) + encryptStr;
                    break;
                case 3:
                    resultStr = str.substring(0, 1) + encryptStr + str.substring(2);
                    break;
                default:
                    resultStr = str.substring(0, 1) + encryptStr + str.substring(str.length() - 1);
                    break;
            }
        }
        return resultStr;
    }
}
