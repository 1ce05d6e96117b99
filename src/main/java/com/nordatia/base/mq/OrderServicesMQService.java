/*
 * Forwards a caller-built string map as the JSON body of an OrderServices message on the order
 * topic. The two methods differ only in their action, servicing or complete. No keys are added or
 * checked here, so the caller fully decides the body's content.
 */
package com.nordatia.base.mq;

import com.alibaba.fastjson.JSON;
import com.nordatia.base.entity.mq.MQMessage;
import com.nordatia.base.entity.mq.MQMessageAction;
import com.nordatia.base.entity.mq.MQMessageType;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @描述 消息队列发送者
 *
 */
@Service
public class OrderServicesMQService {
	private Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Shared with OrderMQService; consumers separate these messages by the OrderServices type.
	 */
	@Value("#{baseProp['ons.topic.order']}")
	private String topic;
	@Autowired
	private MQProducerClient mqProducerClient;
	
	/**
	 * @描述 推送服务开始消息
	 */
	public boolean pushServiceStart(Map<String, String> params) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.OrderServices);
			mqMessage.setAction(MQMessageAction.OrderServicesServicing);
			
			// The caller's map is serialised as it is, so its keys must match what the consumer of
			// this action expects.
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			// On failure the whole params map is written to the error log.
			logger.error("[消息队列]发送失败[推送服务开始消息]:params={}", params, e);
		}
		return false;
	}	
	
	/**
	 * @描述 推送服务完成消息
	 */
	public boolean pushServiceComplete(Map<String, String> params) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.OrderServices);
			mqMessage.setAction(MQMessageAction.OrderServicesComplete);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[推送服务完成消息]:params={}", params, e);
		}
		return false;
	}	
}
