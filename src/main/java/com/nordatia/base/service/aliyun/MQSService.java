/*
 * Hands out cloud queue references by name and builds each one only once. The endpoint and
 * credentials come from commonsProperties, and the first request for a name opens a client.
 */
package com.nordatia.base.service.aliyun;

import com.aliyun.mqs.client.CloudQueue;
import com.aliyun.mqs.client.DefaultMQSClient;
import com.aliyun.mqs.client.MQSClient;
import com.google.common.collect.Maps;

import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Title: MQSService<br>
 * Description:阿里云消息队列服务<br>
 */
@Service
public class MQSService {
    @Value("#{commonsProperties['mqs.endpoint']}")
    private String endpoint;

    @Value("#{commonsProperties['mqs.access.id']}")
    private String accessKeyId;

    @Value("#{commonsProperties['mqs.access.key']}")
    private String accessKeySecret;

    /**
     * Static, so the cache is shared by every instance of this class.
     */
    private static Map<String, CloudQueue> cloudQueueMap = Maps.newHashMap();

    /**
     * Synchronized so that one check-then-put runs at a time per instance. A second request for a
     * known name returns the cached queue.
     */
    public synchronized CloudQueue getCloudQueue(String queueName) {
        CloudQueue queue = cloudQueueMap.get(queueName);
        System.out.println(queueName);
        if (queue == null) {
            System.out.println("初始化");
            queue = getQueue(queueName);
            cloudQueueMap.put(queueName, queue);
        } else {
            System.out.println("不用初始化");
        }
        return queue;
    }

    private CloudQueue getQueue(String queueName) {
        // Creates a new client for each uncached queue name.
        MQSClient client = new DefaultMQSClient(endpoint, accessKeyId, accessKeySecret);
        return client.getQueueRef(queueName);
    }

}
