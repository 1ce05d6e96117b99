/*
 * Resolves property values written as "[prefix]rest" by handing the rest to a resolver chosen by
 * the bracketed prefix. On class load, init scans the impl subpackage, instantiates each concrete
 * PropertyTaglibResolver and registers it under its prefix code in a shared static map. The get
 * methods read a property through PropertyResourceUtil and pass it, with the page context, to
 * handle, which sets that context on the resolver before calling resolve.
 */
package com.nordatia.base.utils.prop;

import com.nordatia.base.utils.ClassLoaderHelp;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.jsp.PageContext;

import org.apache.commons.lang3.StringUtils;

public class PropertyTaglibHandler {
    private static Map<String,PropertyTaglibResolver> TAGLIB_RESOLVER_MAP = new HashMap<>();
    /**
     * Declared before the static block so it already holds the package name when init runs, since
     * static initializers execute in textual order.
     */
    private static String loadPackage = PropertyTaglibResolver.class.getPackage().getName() + ".impl";

    static {
        TAGLIB_RESOLVER_MAP = PropertyTaglibHandler.init();
    }

    public static Map<String,PropertyTaglibResolver> init(){
        ClassLoaderHelp classLoaderHelp = new ClassLoaderHelp();
        try{
            Set<Class> classArray = classLoaderHelp.load(loadPackage);
            for (Class cls : classArray) {
                if (!cls.isInterface() && PropertyTaglibResolver.class.isAssignableFrom(cls)) {
                    try {
                        // Each resolver needs a public no-arg constructor; a class that cannot be
                        // instantiated has its stack trace printed and is skipped, and resolvers
                        // sharing a prefix code leave only one entry in the map.
                        PropertyTaglibResolver obj = (PropertyTaglibResolver)cls.newInstance();
                        TAGLIB_RESOLVER_MAP.put(obj.getPrefix().getCode(),obj);
                    }catch (InstantiationException e){
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                }
            }
        }finally {
            classLoaderHelp = null;
        }
        return TAGLIB_RESOLVER_MAP;
    }

    public static String handle(String propertiesValue, PageContext pageContext){
        String result = "";
        if(StringUtils.isNotBlank(propertiesValue)){
            // For "[a]xyz" the prefix is "a" and the suffix "xyz". A value without a bracket pair,
            // or with a blank prefix, is returned unchanged. A prefix with no registered resolver
            // yields "", as does blank input.
            String prefix = StringUtils.substringBetween(propertiesValue,"[","]");
            if(StringUtils.isNotBlank(prefix)){
                String suffix = StringUtils.substring(propertiesValue, StringUtils.indexOf(propertiesValue, "]") + 1);
                PropertyTaglibResolver resolver = TAGLIB_RESOLVER_MAP.get(prefix);
                if(resolver != null && resolver.support(prefix)){
                    // A single resolver instance serves every call, so the page context is set on
                    // it just before resolving, one request at a time.
                    synchronized (resolver) {
                        if (resolver instanceof AbstractPropertyTaglibResolver) {
                            ((AbstractPropertyTaglibResolver) resolver).setPageContext(pageContext);
                        }
                        result = resolver.resolve(suffix);
                    }
                }
            }else {
                result = propertiesValue;
            }
        }
        return result;
    }

    public static String getWithoutPrefix(String propertyName, PageContext pageContext){
        String prefix = "taglib.jsp.";
        return handle(PropertyResourceUtil.getProperty(prefix+propertyName),pageContext);
    }

    public static String get(String prefix, String propertyName, PageContext pageContext){
        return handle(PropertyResourceUtil.getProperty(prefix+propertyName),pageContext);
    }

    public static String get(String propertyName, PageContext pageContext){
        return handle(PropertyResourceUtil.getProperty(propertyName),pageContext);
    }

}
