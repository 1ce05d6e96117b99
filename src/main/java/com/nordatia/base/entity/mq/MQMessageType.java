package com.nordatia.base.entity.mq;

/**
 * 消息类型
 */
public enum MQMessageType {
	/** 通知-短信*/
	InformSms,
	/** 通知-微信*/
	InformWeixin,
	/** 通知-支付宝*/
	InformAlipay,
	/** 通知-邮件*/
	InformEmail,
	/** 通知-app推送*/
	InformApp,
	/** 通知-轮询推送*/
	InformPoll,
	/** 通知-总的推送*/
	InformAll,
	/** 单据-主对象*/
	OrderMain,
	/** 单据-服务对象*/
	OrderServices,
	/** 单据-产品对象*/
	OrderProduct,
	/** 单据-优惠券对象*/
	CouponCard,
	/** 微信公众号*/
	Weixin,
	/** 团购*/
	GroupPurchase,
	/** 套餐*/
	Combo
}
