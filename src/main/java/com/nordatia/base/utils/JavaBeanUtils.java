/*
 * Maps field names to JavaBeans property descriptors for a class, collecting declared fields from
 * the class and each superclass up the chain.
 */
package com.nordatia.base.utils;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * JavaBean相关工具类
 * 
 */
public class JavaBeanUtils {
    private JavaBeanUtils() {

    }

    /**
     * 获取类属性PD
     * 
     * @param clazz
     * @return
     * @throws IntrospectionException
     */
    public static Map<String, PropertyDescriptor> getProertyDescriptors(Class<?> clazz) throws IntrospectionException {
        List<Field> fields = new ArrayList<Field>();
        Map<String, PropertyDescriptor> result = new HashMap<String, PropertyDescriptor>();
        Class<?> superClass = clazz;
        while (superClass != null) {
            Field[] fileds = superClass.getDeclaredFields();
            for (Field f : fileds) {
                fields.add(f);
            }
            superClass = superClass.getSuperclass();
        }
        for (Field f : fields) {
            try {
                // PropertyDescriptor(String, Class) needs both a getter (or isX) and a setter.
                // Fields lacking either throw and are skipped without notice, so the map holds
                // only read-write properties.
                result.put(f.getName(), new PropertyDescriptor(f.getName(), clazz));
            } catch (Exception e) {

            }
        }
        return result;
    }
}
