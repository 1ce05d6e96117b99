/*
 * Publishes coupon and combo events to the common topic. Each method builds an MQMessage with
 * topic, type and action, puts its ids into a map that fastjson turns into the JSON body, and
 * passes it to MQProducerClient.sendMessage. Any exception is caught and logged and the method
 * returns false. True means only that the send call returned without throwing.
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
 * @描述 公共消息队列发送者
 *
 */
@Service
public class CommonMQService {
	private Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * SpEL lookup into the baseProp properties bean. All three methods share this topic, and
	 * consumers tell the messages apart by type and action; MQProducerClient uses the action as
	 * the message tag.
	 */
	@Value("#{baseProp['ons.topic.common']}")
	private String topic;
	@Autowired
	private MQProducerClient mqProducerClient;
	
	/**
	 * @描述 发送优惠券激活信息
	 */
	public boolean sendCouponActivate(Long couponCodeId, Long couponCardId, Long userId) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.CouponCard);
			mqMessage.setAction(MQMessageAction.CouponCardActivate);
			
			Map<String, Object> params = Maps.newHashMap();
			params.put("userId", userId);
			params.put("couponCodeId", couponCodeId);
			params.put("couponCardId", couponCardId);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			// SLF4J treats a final Throwable argument as the exception, so the stack trace is
			// logged. The log carries userId and couponCodeId but not couponCardId.
			logger.error("[消息队列]发送失败[优惠券激活]：userId={},couponCodeId={}", userId, couponCodeId, e);
		}
		return false;
	}
	
	public boolean sendCouponUse(Long couponCodeId, Long couponCardId) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.CouponCard);
			mqMessage.setAction(MQMessageAction.CouponCardUse);
			
			Map<String, Object> params = Maps.newHashMap();
			params.put("couponCodeId", couponCodeId);
			// Unlike the activate message, the use message carries no userId, so its body holds
			// only the two coupon ids.
			params.put("couponCardId", couponCardId);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[优惠券使用]：couponCodeId={}", couponCodeId, e);
		}
		return false;
	}

    /**
     * 推送套餐签约信息到供应商
     */
	public boolean sendComboToHks(Long recordId) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.Combo);
			mqMessage.setAction(MQMessageAction.ComboSign);
			
			Map<String, Object> params = Maps.newHashMap();
			// The body key is "id", not "recordId", so consumers must read it under that name.
			params.put("id", recordId); // 套餐记录表id
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[套餐签约]：recordId={}", recordId, e);
		}
		return false;
	}
}
