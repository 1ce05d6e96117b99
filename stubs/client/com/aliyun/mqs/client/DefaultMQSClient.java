package com.aliyun.mqs.client;

import org.apache.commons.lang3.StringUtils;

/**
 * Stand-in for the Aliyun MQS SDK's default client (not served by any registry). It opens no
 * connection: it checks its endpoint and keys and builds queue references under that endpoint.
 */
public class DefaultMQSClient implements MQSClient {

    private final String endpoint;

    public DefaultMQSClient(String endpoint, String accessId, String accessKey) {
        if (StringUtils.isAnyBlank(endpoint, accessId, accessKey)) {
            throw new IllegalArgumentException("endpoint, access id and access key are required");
        }
        this.endpoint = StringUtils.removeEnd(endpoint, "/");
    }

    @Override
    public CloudQueue getQueueRef(String queueName) {
        return new CloudQueue(endpoint + "/" + queueName);
    }
}
