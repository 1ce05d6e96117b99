/*
 * Checks that MemcachedUtils.mutex, run against the memcached client from the Spring context, lets
 * only one caller take a key's lock until its expiry in seconds runs out.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordatia.base.ContextTestBase;

import net.spy.memcached.MemcachedClient;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class MemcachedUtilsTest extends ContextTestBase {

    @Autowired
    private MemcachedClient mc;

    @Test
    public void onlyTheFirstCallerGetsTheLockUntilItExpires() throws Exception {
        String key = "order-" + unique();
        assertTrue(MemcachedUtils.mutex(mc, key, 2));
        assertFalse(MemcachedUtils.mutex(mc, key, 2));
        assertTrue(MemcachedUtils.mutex(mc, "other-" + key));
        // Sleeping 3.1 seconds outlasts the 2-second expiry, with slack for memcached's one-second
        // timing, so the same key can be locked again.
        Thread.sleep(3100);
        assertTrue(MemcachedUtils.mutex(mc, key));
    }
}
