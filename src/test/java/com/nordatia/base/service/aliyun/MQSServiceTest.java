package com.nordatia.base.service.aliyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.aliyun.mqs.client.CloudQueue;
import com.nordatia.base.ContextTestBase;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

public class MQSServiceTest extends ContextTestBase {

    @Autowired
    private MQSService service;

    @Value("#{commonsProperties['mqs.endpoint']}")
    private String endpoint;

    @Test
    public void aQueueIsBuiltOncePerName() {
        String name = "orders-" + unique();
        CloudQueue orders = service.getCloudQueue(name);
        assertEquals(endpoint + "/" + name, orders.toString());
        assertSame(orders, service.getCloudQueue(name));
        assertNotSame(orders, service.getCloudQueue("other-" + unique()));
    }
}
