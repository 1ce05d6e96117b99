/*
 * JPA entity for table hko_mq_message that records each message handed to the message queue. It
 * stores where the message goes (topic), what it is (the type and action enums), its key, an
 * optional delay, the body, the send and end timestamps and a status. The five-argument
 * constructor fills only the routing fields; body, times and status are set afterwards through
 * setters.
 */
package com.nordatia.base.entity.mq;

import com.nordatia.base.entity.common.IdEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Lob;
import javax.persistence.Table;

/**
 * 本地消息记录：每条发送到消息队列的消息
 */
@Entity
@Table(name = "hko_mq_message")
public class MQMessage extends IdEntity {

	private static final long serialVersionUID = 1L;

	//主题
	private String topic;
	//消息类型
	private MQMessageType type;
	//消息行为
	private MQMessageAction action;
	//消息KEY
	private String messageKey;
	//延迟时间，单位秒
	private Long delay;
	//消息内容
	private String body;
	//发送时间
	private Date sendTime;
	//完成时间
	private Date endTime;
	//状态（0：已记录；10：完成；11：异常）
	private Integer status;

	public MQMessage() {
	}

	/**
	 * Leaves body, sendTime, endTime and status null, so the caller must set them separately.
	 */
	public MQMessage(String topic, MQMessageType type, MQMessageAction action, String messageKey, Long delay) {
		this.topic = topic;
		this.type = type;
		this.action = action;
		this.messageKey = messageKey;
		this.delay = delay;
	}

	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	/**
	 * The constant name is stored rather than its position, so renaming a constant breaks reading
	 * existing rows while reordering constants does not; the same holds for action below.
	 */
	@Enumerated(EnumType.STRING)
	public MQMessageType getType() {
		return type;
	}
	public void setType(MQMessageType type) {
		this.type = type;
	}
	@Enumerated(EnumType.STRING)
	public MQMessageAction getAction() {
		return action;
	}
	public void setAction(MQMessageAction action) {
		this.action = action;
	}
	public String getMessageKey() {
		return messageKey;
	}
	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}
	public Long getDelay() {
		return delay;
	}
	public void setDelay(Long delay) {
		this.delay = delay;
	}
	@Lob
	public String getBody() {
		return body;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public Date getSendTime() {
		return sendTime;
	}
	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
}
