package com.hk.base.util.modules;

import org.springframework.beans.BeanUtils;

/**
 * Stand-in for the platform's shared bean mapper (not served by any registry): copies the
 * same-named properties of one bean onto another through Spring's BeanUtils.
 */
public class BeanMapper {

    public static void copy(Object source, Object target) {
        BeanUtils.copyProperties(source, target);
    }
}
