package com.nordatia.base;

import com.nordatia.base.example.ExampleConfig;
import com.nordatia.base.stubs.LocalRocketMQ;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Tests through the example's configuration, on the servers started by scripts/start-servers.sh;
 * the local RocketMQ stand-in starts before the context.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = ExampleConfig.class)
public abstract class ContextTestBase {

    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() * 1000);

    @BeforeClass
    public static void startMessageQueue() throws Exception {
        LocalRocketMQ.start();
    }

    /** A value no earlier run has stored. */
    protected static long unique() {
        return SEQUENCE.incrementAndGet();
    }

    protected static Map<String, Object> params(String... keysAndValues) {
        Map<String, Object> params = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }
}
