package com.nordatia.base.utils.prop;

import com.nordatia.base.utils.prop.eum.PropertyTaglibPrefixEnum;

/**
 * 标签解析类接口
 */
public interface PropertyTaglibResolver {

    /**
     * 解析prop文件里的表达式，替换成属性值，使用时仅需提供不包括前缀的表达式
     * @param propertyValue prop文件中去掉前缀后的属性值
     * @return 解析之后的属性值
     */
    public String resolve(String propertyValue);

    /**
     * 获取支持的标签前缀
     * @return
     */
    public PropertyTaglibPrefixEnum getPrefix();

    /**
     * Returns true when this resolver handles the given prefix code. The handler checks this after
     * the map lookup.
     */
    public boolean support(String key);
}
