/*
 * Resolver for the REQUEST prefix that builds a string from the current HTTP request, taken from
 * the page context the handler sets just before calling resolve.
 */
package com.nordatia.base.utils.prop.impl;

import com.nordatia.base.utils.prop.AbstractPropertyTaglibResolver;
import com.nordatia.base.utils.prop.eum.PropertyTaglibPrefixEnum;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class RequestTaglibResolver extends AbstractPropertyTaglibResolver{
    private PropertyTaglibPrefixEnum prefix = PropertyTaglibPrefixEnum.REQUEST;
    @Override
    public String resolve(String propertyKey) {
        String result = "";
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        // Parts are split on "+". Plain parts are copied as they are, and a part with parentheses
        // names a request getter, so "(contextPath)+/home" becomes request.getContextPath()
        // followed by "/home". Empty parts are dropped by split.
        String[] strs = StringUtils.split(propertyKey, "+");
        if(strs !=null && strs.length > 0){
            for (int i = 0; i < strs.length; i++) {
                String str = strs[i];
                if (StringUtils.indexOf(str, "(") < 0 && StringUtils.indexOf(str, ")") < 0) {
                    result += str;
                } else {
                    String methodStr = StringUtils.substringBetween(str, "(", ")");
                    result += reflectMethod(request, request.getClass(), "get" + StringUtils.capitalize(methodStr));
                }
            }
        }
        return result;
    }


    private String reflectMethod(Object obj,Class cls,String methodStr){
        String resultStr = "";
        try{
            // Only public no-argument methods are found. Any failure prints a stack trace and
            // contributes "", and a null return value becomes the text "null".
            Method method = cls.getMethod(methodStr);
            Object resultObj = method.invoke(obj);
            resultStr = String.valueOf(resultObj);
        }catch (Exception e){
            e.printStackTrace();
        }
        return resultStr;
    }

    @Override
    public PropertyTaglibPrefixEnum getPrefix() {
        return prefix;
    }


}
