/*
 * Uses memcached add as a lock: the key prefixed with "mutex" is stored only if it is absent, so
 * one caller gets true until the entry expires or is removed.
 */
package com.nordatia.base.utils;

import net.spy.memcached.MemcachedClient;
import net.spy.memcached.internal.OperationFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MemcachedUtils
 * 
 */
public class MemcachedUtils {
    
    private static Logger logger = LoggerFactory.getLogger(MemcachedUtils.class);
    private static final String MUTEX_PRIFIX = "mutex";
    
    
    public static boolean mutex(MemcachedClient mc, String key){
        // Default expiry of 5, in seconds as memcached counts expiry times.
        return mutex(mc, key, 5);
    }
    
    /**
     * 互斥操作
     * @param mc 
     * @param key 
     * @param exp 过期时间
     * @return 
     */
    public static boolean mutex(MemcachedClient mc, String key, int exp){
        try {
            OperationFuture<Boolean> operationFuture = mc.add(MUTEX_PRIFIX+key, exp, 1);
            // get() blocks until the server answers. Errors and interruption are logged and
            // reported as false, the same result as a lock already held.
            return operationFuture.get();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }
}
