package com.aliyun.mqs.client;

/**
 * Stand-in for the Aliyun MQS client interface (the old MQS SDK is not served by any registry):
 * hands out queue references by name.
 */
public interface MQSClient {

    CloudQueue getQueueRef(String queueName);
}
