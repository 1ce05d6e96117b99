/*
 * Sends SMS-related messages on the inform topic, all typed InformSms. The text and voice
 * validation-code methods build the same phone-and-code body and differ only in their action. The
 * group method sends whatever action the caller passes, plus a buyType label derived from the
 * remark. Failures are caught, logged and reported as false.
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
public class InformMQService {
	private Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * This topic is separate from the common and order topics, so inform messages go out on their
	 * own topic.
	 */
	@Value("#{baseProp['ons.topic.inform']}")
	private String topic;
	@Autowired
	private MQProducerClient mqProducerClient;
	
	/**
	 * @描述 发送短信验证码
	 */
	public boolean sendValidateCode(String phone, String code) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.InformSms);
			mqMessage.setAction(MQMessageAction.InformSmsValidateCode);
			
			Map<String, Object> params = Maps.newHashMap();
			params.put("phone", phone);
			params.put("code", code);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			// The log records the phone number but never the code.
			logger.error("[消息队列]发送失败[短信验证码]：phone={}", phone, e);
		}
		return false;
	}
	/**
	 * @描述 发送短信验证码(语音验证码)
	 */
	public boolean sendAudioValidateCode(String phone, String code) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.InformSms);
			// Same body as the text validation code; only this action tells the consumer to
			// deliver the code by voice.
			mqMessage.setAction(MQMessageAction.InformSmsAudioValidateCode);
			
			Map<String, Object> params = Maps.newHashMap();
			params.put("phone", phone);
			params.put("code", code);
			
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[语音验证码]：phone={}", phone, e);
		}
		return false;
	}
	/**
	 * @描述 发送团购短信
	 */
	public boolean sendGroupMq(String phone,MQMessageAction type,Long groupId,String remark) {
		try {
			MQMessage mqMessage = new MQMessage();
			mqMessage.setTopic(topic);
			mqMessage.setType(MQMessageType.InformSms);
				// The action is supplied by the caller, so any MQMessageAction can go out under
				// the InformSms type.
				mqMessage.setAction(type);
			Map<String, Object> params = Maps.newHashMap();
			params.put("phone", phone);
			params.put("groupId", groupId);
			// buyType runs inside the try block. A null remark therefore throws
			// NullPointerException, which the catch below logs, and the method returns false
			// without sending anything.
			params.put("buyType", buyType(remark));
			mqMessage.setBody(JSON.toJSONString(params));
			mqProducerClient.sendMessage(mqMessage);
			return true;
		} catch (Exception e) {
			logger.error("[消息队列]发送失败[团购消息]：phone={},groupId={}", phone, groupId, e);
		}
		return false;
	}
	
	/**
	 * Tests substrings in the fixed order cty, a4, a6, a8, and the first match wins: a remark
	 * containing both "a6" and "a8" yields the A6 label. The match is case-sensitive, and no match
	 * returns an empty string. The A4 label carries two trailing spaces, which pass into the
	 * message body as they are.
	 */
	public String buyType(String remark){
		if(remark.contains("cty")){
			return "星级家·初体验包月";
		}else if(remark.contains("a4")){
			return "星级家·A4自由生活  ";
		}else if(remark.contains("a6")){
			return "星级家·A6无忧生活";
		}else if(remark.contains("a8")){
			return "星级家·A8品质生活";
		}
		return "";
	}
}
