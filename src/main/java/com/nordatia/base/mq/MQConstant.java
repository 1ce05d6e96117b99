/*
 * Shared MQ constants: key prefixes for de-duplicated and reused messages, plus cache and mutex
 * lifetimes counted in minutes.
 */
package com.nordatia.base.mq;

/**
 * @描述 MQ常量
 *
 */
public class MQConstant {
	public static final String MSG_PRIFIX = "MqMessage_"; //非重复消费消息前缀
	public static final int MSG_IN_MEM_EXPIRE = 60; //非重复消息在缓存的过期时间：分钟
	public static final int MSG_MUTEX_EXP = 3; //非重复消息互斥锁过期时间：分钟
	
	public static final String MSG_INFORM_PRIFIX = "Inform_"; //消息重复使用前缀
	public static final String MSG_ORDER_PRIFIX = "Order_"; //支付前缀

}
