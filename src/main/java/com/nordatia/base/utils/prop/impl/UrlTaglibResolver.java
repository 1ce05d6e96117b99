/*
 * Registered by the handler under the URL prefix. It ignores the page context, and a blank or
 * whitespace-only value gives an empty string instead of the value itself.
 */
package com.nordatia.base.utils.prop.impl;

import com.nordatia.base.utils.prop.AbstractPropertyTaglibResolver;
import com.nordatia.base.utils.prop.eum.PropertyTaglibPrefixEnum;

import org.apache.commons.lang3.StringUtils;

/**
 * URL 前缀的解析器，原样返回去掉前缀后的属性值
 */
public class UrlTaglibResolver extends AbstractPropertyTaglibResolver {
    private PropertyTaglibPrefixEnum prefix = PropertyTaglibPrefixEnum.URL;

    @Override
    public String resolve(String propertyValue) {
        String result = "";
        if(StringUtils.isNotBlank(propertyValue)){
            result = propertyValue;
        }

        return result;
    }

    @Override
    public PropertyTaglibPrefixEnum getPrefix() {
        return this.prefix;
    }


}
