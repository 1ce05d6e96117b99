/*
 * Sends templated notifications through UserMessageClient, by SMS to a phone number or as a WeChat
 * template message for the account chosen by an EnumWXPublic value. The public string constants
 * are readable template names of the kind the send methods take as templateName. Each send method
 * calls the client once and logs the outcome. Any thrown Exception becomes a false return, so
 * callers see failure only as a boolean.
 */
package com.nordatia.base.utils;

import com.hk.user.message.client.UserMessageClient;
import com.hk.wxs.api.pub.EnumWXPublic;

import java.util.Map;

import net.spy.memcached.MemcachedClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UmsClientService {

    private static Logger logger = LoggerFactory.getLogger(UmsClientService.class);

    @Autowired
    private MemcachedClient mc;

    /**
     * Both send methods delegate to this client; on an instance built with new it stays null, and
     * each send then logs the NullPointerException and returns false.
     */
    @Autowired
    private UserMessageClient userMessageClient;

    /** 验证码短信模板 **/
    public final static String VALIDATE_CODE_GST = "短信验证码模板";

    /** 验证码语音模板 **/
    public final static String AUDIOVALIDATECODE = "验证码语音模板";

    /** 活动团购成团通知 **/
    public final static String GROUP_SUCCESS = "活动团购成团通知模板";

    // ----------------支付取消--------------------

    /** 取消退款订单短信 **/
    public final static String CANCELANDREFUND = "取消并退款订单短信";
    /** 退款过期短信 **/
    public final static String CANCEL_COUPON_EXPIRE = "退款过期送券礼包短信";

    /** 赠送优惠券礼包短信 **/
    public final static String SEND_COUPON_ACT = "赠送优惠券礼包短信";

    /** 活动分享海报送券短信通知 **/
    public final static String SHARE_POSTER_ACT = "活动分享海报送券短信";

    // ----------------手机绑定解绑------------------
    /** 解绑原手机短信 **/
    public final static String REMOVE_BINDING = "解绑原手机短信";

    /** 解除绑定短信 **/
    public final static String BINDING_REMOVE = "解除绑定短信";
    /** 新手机绑定短信 **/
    public final static String BINDING_SUCCESS = "完成手机绑定短信";

    /** 初体验套餐到期短信 **/
    public final static String CTY_EXPIRE_NOTICE = "初体验套餐到期短信";

    /** 星级家初体验未签约过期短信 **/
    public final static String CTY_NOSIGN_EXPIRE = "星级家初体验未签约过期短信";

    /** 绑定验证码 **/
    public final static String BIND_CODE = "绑定验证码短信";

    // -------服务支付提醒-----------
    /** 服务订单在线支付成功消息短信 **/
    public static final String ORDER_CTY_PAY_SUCCESS = "初体验服务订单在线支付成功消息短信";
    /** 服务订单在线支付成功消息短信 **/
    public static final String ORDER_JNZ_PAY_SUCCESS = "家内助服务订单在线支付成功消息短信";
    /** 服务订单在线支付成功消息短信 **/
    public static final String ORDER_SIGN_PAY_SUCCESS = "签约类型服务订单在线支付成功消息短信";
    /** 服务订单在线支付成功消息短信 **/
    public static final String ORDER_PAY_SUCCESS = "服务订单在线支付成功消息短信";

    /** 0体验活动申请短信 **/
    public static final String APPLY_ACT_NOTICE = "0体验活动申请短信";
    
    /**先用后买授信成功*/
    public static final String CREDIT_LINE_OPEN="先用后买授信成功短信";
    
    /**服务完成评价*/
    public static final String SERVICE_FINISH_EVALUATE="服务完成评价短信";
    /**初体验服务完成评价*/
    public static final String SERVICE_CTY_FINISH_EVALUATE="初体验服务完成评价短信";
	
	/**取消订单短信 */
	public static final String CANCEL_ORDER = "取消订单短信";
	
    /**用户初体验申请 */
    public static final String CTY_APPLY_ACT = "用户初体验体验申请短信";
    
    /**用户初体验申请优惠券发放 */
    public static final String CTY_APPLY_SENDCARD_ACT = "用户初体验体验申请优惠券发放短信";

	/**单次优惠券赠送通知短信*/
	public final static String ZJS_SINGLE_SEND_COUPON_ACT="宅洁士单次优惠券通知模板";
	
	/**教师节活动申请成功短信*/
	public final static String ACT_TEACHER_PASS = "教师节活动申请成功短信模板";
	
	/**教师节活动无券失败短信*/
	public final static String ACT_TEACHER_FULL = "教师节活动无卷失败短信模板";
	
	/**教师节活动工作证失败短信*/
	public final static String ACT_TEACHER_FAIL = "教师节活动工作证失败短信模板";

    /**微信拼团成功通知 */
    public static final String WX_FIGHT_GROUP_SUCCESS = "微信组团成功通知模板";
    
    /**微信订单状态更新 */
    public static final String WX_ORDER_STATUS_UPDATE = "微信订单状态更新模板";
    
    /**微信购买成功通知 */
    public static final String WX_PAY_ORDER_SUCCESS = "微信购买成功通知模板";
    
    /**微信服务到期通知 */
    public static final String WX_SERVICE_EXPIRATION_NOTICE = "微信服务到期提醒模板";
    
    /**微信优惠券过期通知 */
    public static final String WX_COUPON_EXPIRE_NOTICE = "微信优惠券过期通知模板";

    /**
     * 发送短信通知
     * @param phone 手机号
     * @param templateName 模板名称
     * @param templateParams 模板参数
     * @return boolean 是否发送成功
     */
	public boolean sendPhoneMessage(String phone, String templateName, Map<String, String> templateParams) {
		// Exceptions from the client are caught below, so this method reports failure through its
		// return value.
		try {
			userMessageClient.sendPhone(templateName, phone, templateParams);
			// Reached only when sendPhone returns without throwing; true means the call completed,
			// not that delivery was confirmed.
			logger.info("短信发送成功  phone{}templateName{}", phone, templateName);
			return true;
		} catch (Exception e) {
			// The error log carries the stack trace but not the phone or template name.
			logger.error("调用client发送短信异常", e);
			return false;
		}
	}

	/**
	 * 发送微信通知
	 * @param templateName 模板名称
	 * @param toUsers 接收用户
	 * @param templateParam 模板参数
	 * @param wxPublic 公众号或小程序枚举
	 * @return boolean 是否发送成功
	 */
	public boolean sendWXMessage(String templateName, String toUsers, Map<String, String> templateParam, EnumWXPublic wxPublic) {
		try {
			// toUsers goes to the client as a single string and is logged as the openid.
			userMessageClient.sendWX(templateName, toUsers, templateParam, wxPublic);
			logger.info("微信模板发送成功  openid:{} templateName:{}  wxPublic:{}", toUsers, templateName, wxPublic);
			// Returned once sendWX completes without throwing.
			return true;
		} catch (Exception e) {
			// Only Exception is caught; an Error raised inside the client still propagates to the
			// caller.
			logger.error("调用client发送微信模板异常", e);
			return false;
		}
	}
}
