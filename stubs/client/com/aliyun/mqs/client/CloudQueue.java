package com.aliyun.mqs.client;

/**
 * Stand-in for the Aliyun MQS SDK's queue reference (not served by any registry): the URL of one
 * queue.
 */
public class CloudQueue {

    private final String queueURL;

    public CloudQueue(String queueURL) {
        this.queueURL = queueURL;
    }

    @Override
    public String toString() {
        return queueURL;
    }
}
