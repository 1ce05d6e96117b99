/*
 * Publishes main-order events to the order topic: payment success, fetching a JD order, payment
 * timeout, cancellation, and cancellation with refund. Each method builds a typed MQMessage with a
 * small fastjson map body and hands it to MQProducerClient. Exceptions are logged and turned into
 * false. The timeout message is the only one in this class given a delay, so it is delivered later
 * rather than straight away.
 */
package com.nordatia.base.mq;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;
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
public class OrderMQService {
	private Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * Same property as OrderServicesMQService, so both classes publish to one topic and are told
	 * apart by type and action.
	 */
	@Value("#{baseProp['ons.topic.order']}")
	private String topic;
	// 订单支付超时时间，单位秒
	private final Long DELAY_TIMES = 30 * 60L;
	@Autowired
	private MQProducerClient mqProducerClient;
	
	/**
	 * @描述 发送消息-主订单支付成功
	 */
	public boolean sendOrdersOfPay(Long ordersId) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.OrderMain);
			mqMessage.setAction(MQMessageAction.OrderMainPay);
			
			Map<String, Object> params = Maps.newHashMap();
			params.put("ordersId", ordersId);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[主订单支付成功]：ordersId={}", ordersId, e);
		}
		return false;
	}
	/**
	 * @描述 发送消息-获取京东订单
	 */
	public boolean sendOrdersOfJDOrderId(String jdOrderId) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.OrderMain);
			// Reuses the OrderMain type with the JDGroup action, and the body carries the JD order
			// id as a string under "jdOrderId".
			mqMessage.setAction(MQMessageAction.JDGroup);
			
			Map<String, Object> params = Maps.newHashMap();
			params.put("jdOrderId", jdOrderId);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[获取京东订单]：ordersId={}", jdOrderId, e);
		}
		return false;
	}
	
	/**
	 * @描述 发送消息-主订单支付超时
	 */
	public boolean sendOrdersOfTimeout(Long ordersId) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.OrderMain);
			mqMessage.setAction(MQMessageAction.OrderMainTimeout);
			// With the delay set, the broker holds the message for 30 minutes after a successful
			// send. A true result means it was accepted for later delivery, not that it has been
			// delivered.
			mqMessage.setDelay(DELAY_TIMES);
			
			Map<String, Object> params = Maps.newHashMap();
			params.put("ordersId", ordersId);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[主订单支付超时]：ordersId={}", ordersId, e);
		}
		return false;
	}
	
	/**
	 * @描述 发送消息-主订单取消
	 */
	public boolean sendOrdersOfCancel(Long ordersId, String reason) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.OrderMain);
			mqMessage.setAction(MQMessageAction.OrderMainCancel);
			
			Map<String, Object> params = Maps.newHashMap();
			params.put("ordersId", ordersId);
			// The reason is put into the map as given and may be null.
			params.put("reason", reason);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[主订单取消]：ordersId={}", ordersId, e);
		}
		return false;
	}
	
	/**
	 * @描述 发送消息-主订单取消并退款
	 */
	public boolean sendOrdersOfCancelAndRefund(Long ordersId, String reason) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.OrderMain);
			// This body is the same as the plain cancel message; only the action tells the
			// consumer to refund as well.
			mqMessage.setAction(MQMessageAction.OrderMainCancelAndRefund);
			
			Map<String, Object> params = Maps.newHashMap();
			params.put("ordersId", ordersId);
			params.put("reason", reason);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[主订单取消并退款]：ordersId={}", ordersId, e);
		}
		return false;
	}
}
