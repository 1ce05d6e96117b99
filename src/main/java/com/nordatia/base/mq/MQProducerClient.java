/*
 * Wraps the cloud ONS producer used by every sender service here. init runs once after injection:
 * it builds Properties from the injected id and keys, then creates and starts the producer kept in
 * a static field. The public sendMessage gives each message a random UUID key and records it
 * through MQMessageService. It then sends the body bytes with the action as tag, setting a future
 * delivery time when a delay is present.
 */
package com.nordatia.base.mq;

import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.ONSFactory;
import com.aliyun.openservices.ons.api.Producer;
import com.aliyun.openservices.ons.api.SendResult;
import com.nordatia.base.entity.mq.MQMessage;
import com.nordatia.base.service.mq.MQMessageService;

import java.util.Properties;
import java.util.UUID;

import javax.annotation.PostConstruct;

import net.spy.memcached.MemcachedClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @描述 消息队列发送客户端，使用阿里云ONS
 *
 */
@Service
public class MQProducerClient {
	protected Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Static, so the producer is shared by every instance. If creation in init throws, the field
	 * stays null, every later send throws NullPointerException, and the calling services catch it
	 * and return false.
	 */
	protected static Producer producer;
	// 缓存
	@Autowired
	private MemcachedClient mc;
	// 消息记录服务
	@Autowired
	private MQMessageService mqMessageService;
	@Value("#{baseProp['ons.producerId']}")
	private String producerId;
	@Value("#{baseProp['ons.accessKey']}")
	private String accessKey;
	@Value("#{baseProp['ons.secretKey']}")
	private String secretKey;

	@PostConstruct
	protected void init() { 
		try {
			Properties properties = new Properties();
			System.out.println(producerId);
			properties.put("ProducerId", producerId);
			properties.put("AccessKey", accessKey);
			properties.put("SecretKey", secretKey);
			producer = ONSFactory.createProducer(properties);
			producer.start();
			logger.info("MQ生产者启动：ProducerId={}", producerId);
		} catch (Exception e) {
			logger.error("MQ生产者启动失败", e);
		}
	}

	/**
	 * @描述 发送消息
	 */
	public SendResult sendMessage(MQMessage mqMessage) throws Exception {
		// 记录消息
		String key = UUID.randomUUID().toString();
		// The key is assigned before recording, so the stored record and the sent message carry
		// the same key. Recording happens first, so a record exists even when the send then
		// throws.
		mqMessage.setMessageKey(key);
		mqMessageService.recordMessage(mqMessage);
		
		// 发送
		String tag = mqMessage.getAction().toString();
		// The action's toString becomes the tag consumers can filter on. getBytes() uses the
		// platform default charset, which decides how non-ASCII body text is encoded.
		return sendMessage(mqMessage.getTopic(), tag, mqMessage.getMessageKey(), mqMessage.getDelay(), mqMessage.getBody().getBytes());
	}

	/**
	 * @描述 发送消息
	 */
	private SendResult sendMessage(String topic, String tag, String key, Long delaySeconds, byte[] body) throws Exception {
		Message message = new Message(topic, tag, key, body);
		// 延迟消息：投递时间为当前时间加延迟秒数
		if (delaySeconds != null) {
			// Delay is in seconds and the arithmetic stays in long. For example, the 1800-second
			// order timeout gives delivery at now plus 1,800,000 ms.
			message.setStartDeliverTime(System.currentTimeMillis() + delaySeconds * 1000);
		}
		return producer.send(message);
	}
}
