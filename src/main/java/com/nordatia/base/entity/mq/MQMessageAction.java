package com.nordatia.base.entity.mq;

/**
 * 消息行为
 */
public enum MQMessageAction {
	/** 发送手机验证码 */
	InformSmsValidateCode,
	/** 发送语音验证码 */
	InformSmsAudioValidateCode,
	/** 订单创建行为 */
	OrderMainCreate,
	/** 订单取消行为 */
	OrderMainCancel,
	/** 订单取消并退款行为 */
	OrderMainCancelAndRefund,
	/** 订单超时行为 */
	OrderMainTimeout,
	/** 订单支付成功行为 */
	OrderMainPay,
	/** 服务单确认 */
	OrderServicesConfirm,
	/** 服务单派单 */
	OrderServicesDispatch,
	/** 服务单更新 */
	OrderServicesUpdate,
	/** 服务单进行中 */
	OrderServicesServicing,
	/** 服务单完成 */
	OrderServicesComplete,
	/** 优惠券已经使用 */
	CouponCardUse,
	/** 优惠券已经激活 */
	CouponCardActivate,
	/** 微信扫码 */
	WeixinScan,
	/** 微信订阅*/
	WeixinSubscribe,
	/** 拼团成功*/
	GroupPurchaseSuccess,
	/** 拼团升星*/
	GroupStar,
	/** 拼团成功开团*/
	GroupOffered,
	/** 拼团购买成功*/
	GroupSuccess,
	/** 套餐签约成功*/
	ComboSign,
	/** 京东拼团 */
	JDGroup
	
}
