/*
 * Checks against a Spring test context that the MQS service hands out one CloudQueue object per
 * queue name. The first test covers a single caller. The second has four threads ask for the same
 * 500 names at once. The service and the endpoint string are both injected by Spring, and the
 * endpoint forms the expected string form of each queue.
 */
package com.nordatia.base.service.aliyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.aliyun.mqs.client.CloudQueue;
import com.nordatia.base.ContextTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public class MQSServiceTest extends ContextTestBase {

    @Autowired
    private MQSService service;

    /**
     * Taken from the commonsProperties bean under the key mqs.endpoint, so the expected queue
     * string follows whatever endpoint the test configuration sets.
     */
    @Value("#{commonsProperties['mqs.endpoint']}")
    private String endpoint;

    @Test
    public void aQueueIsBuiltOncePerName() {
        String name = "orders-" + unique();
        CloudQueue orders = service.getCloudQueue(name);
        // The queue's string form must be the endpoint, a slash and the name: an endpoint E and
        // the name orders-5 give E/orders-5.
        assertEquals(endpoint + "/" + name, orders.toString());
        // assertSame compares references, so a second call for the same name must return the very
        // instance built by the first call, not just an equal one.
        assertSame(orders, service.getCloudQueue(name));
        assertNotSame(orders, service.getCloudQueue("other-" + unique()));
    }

    @Test
    public void concurrentCallersShareOneQueuePerName() throws Exception {
        final String prefix = "shared-" + unique() + "-";
        // Every task requests prefix+0 through prefix+499 in the same order, so index n in each
        // result list stands for the same name in every list.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<List<CloudQueue>>> callers = new ArrayList<Future<List<CloudQueue>>>();
        for (int i = 0; i < 4; i++) {
            callers.add(pool.submit(new Callable<List<CloudQueue>>() {
                public List<CloudQueue> call() {
                    List<CloudQueue> queues = new ArrayList<CloudQueue>();
                    for (int n = 0; n < 500; n++) {
                        queues.add(service.getCloudQueue(prefix + n));
                    }
                    return queues;
                }
            }));
        }
        // shutdown refuses new tasks but lets the four submitted ones run to the end. Each get()
        // below blocks until its task finishes and rethrows any failure from the task.
        pool.shutdown();
        // The first caller's list is the reference. If two threads ever got different objects for
        // one name, say both built a queue for prefix+17, the position-by-position comparison
        // fails.
        List<CloudQueue> first = callers.get(0).get();
        for (Future<List<CloudQueue>> caller : callers) {
            List<CloudQueue> queues = caller.get();
            for (int n = 0; n < queues.size(); n++) {
                assertSame(first.get(n), queues.get(n));
            }
        }
    }
}
