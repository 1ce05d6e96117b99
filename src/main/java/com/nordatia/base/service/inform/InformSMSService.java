/*
 * Wraps SMSSenderUtils calls for validation codes, order, credit and repayment notices. Most
 * methods first check one key argument: that it is not blank, or for the credit amount that it is
 * positive. Some join several values into a single underscore-separated content string before
 * sending. Each method returns the sender's boolean result, or logs an error and returns false
 * without sending when its check fails.
 */
package com.nordatia.base.service.inform;

import com.nordatia.base.utils.notice.SMSSenderUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class InformSMSService {
	
	private Logger logger = LoggerFactory.getLogger(getClass());
	
	public boolean sendValidateCodeSMS(String tel,String code){
		
		return SMSSenderUtils.sendCodeSMS(tel, code);
	}
	
	public boolean sendAudioValidateCode(String tel,String code){
		return SMSSenderUtils.sendAudioCode(tel, code);
	}
	
	public boolean sendServiceOrderSuccessSMS(String tel, String serviceName, String serviceTime) {
		// Only serviceName is checked; a null serviceTime is still concatenated, as the text
		// "null".
		if(StringUtils.isNotBlank(serviceName)) {
			// For example "Cleaning" and "10:00" give the content "Cleaning_10:00".
			String content = serviceName + "_" + serviceTime;
			return SMSSenderUtils.sendServiceOrderSuccessSMS(tel, content);
		} else {
			logger.error("服务名称或服务时间为空,服务类下单成功短信发送失败,参数为{},{}", serviceName,
					serviceTime);
			return false;
		}
	}
	
	public boolean sendFinishedOrderSMS(String tel, String serviceName) {
		if(StringUtils.isNotBlank(serviceName)) {
			return SMSSenderUtils.sendFinishedOrderSMS(tel, serviceName);
		} else {
			logger.error("服务名称或服务时间为空,服务完成评价短信发送失败,参数为{}",
					serviceName);
			return false;
		}
	}

	public boolean sendSignOrderSuccessSMS(String tel, String serviceName) {
		if(StringUtils.isNotBlank(serviceName)) {
			return SMSSenderUtils.sendSignOrderSuccessSMS(tel, serviceName);
		} else {
			logger.error("服务名称为空,签约类下单成功短信发送失败,参数为{}",
					serviceName);
			return false;
		}
	}

	public boolean sendCombobCTYSuccessSMS(String tel, String serviceName) {
		if(StringUtils.isNotBlank(serviceName)) {
			return SMSSenderUtils.sendCombobCTYSuccessSMS(tel, serviceName);
		} else {
			logger.error("服务名称为空,签约类下单成功短信发送失败,参数为{}",
					serviceName);
			return false;
		}
	}

	/**
	 * Same check and content format as the service order message, only the sender method differs.
	 */
	public boolean sendValetOrderSuccessSMS(String tel, String serviceName, String serviceTime) {
		if(StringUtils.isNotBlank(serviceName)) {
			String content = serviceName + "_" + serviceTime;
			return SMSSenderUtils.sendValetOrderSuccessSMS(tel, content);
		} else {
			logger.error("服务名称或服务时间为空,代客下单成功短信发送失败,参数为{},{}", serviceName,
					serviceTime);
			return false;
		}
	}

	public boolean sendOrderCancelSMS(String tel, String serviceName, String serviceTime) {
		if(StringUtils.isNotBlank(serviceName)) {
			String content = serviceName + "_" + serviceTime;
			return SMSSenderUtils.sendOrderCancelSMS(tel, content);
		} else {
			logger.error("服务名称或服务时间为空,取消订单短信发送失败,参数为{},{}", serviceName,
					serviceTime);
			return false;
		}
	}

	public boolean sendCreditLineOpenSMS(String tel, double creditAmount) {
		// Zero and negative amounts are refused; 1500 is sent as "1500.0" because Double.toString
		// always keeps a decimal part.
		if (creditAmount > 0) {
			String content = Double.toString(creditAmount);
			return SMSSenderUtils.sendCreditLineOpenSMS(tel, content);
		}
		logger.error("授信额度不大于0,授信短信发送失败,授信额度为{}", creditAmount);
		return false;
		
	}

	public boolean sendRepayInformSMS(int day, String tel, Double repayAmount, String repayDate) {
		// isNotBlank also rejects null, empty and whitespace-only numbers; repayAmount and
		// repayDate are not checked.
		if (null != tel && StringUtils.isNotBlank(tel)) {
			// repayAmount 200.5 and repayDate X give "200.5_X"; day is passed through to the
			// sender unchanged.
			String content = repayAmount + "_" + repayDate;
			return SMSSenderUtils.sendRepayInformSMS(day, tel, content);
		}
		logger.error("手机号码为空，发送【当期还款提醒】短信失败！");
		return false;
	}

	public boolean sendOutOfDateRepaySMS(String tel, Double repayAmount) {
		if (null != tel && StringUtils.isNotBlank(tel)) {
			// repayAmount must be non-null here, since calling toString on a null Double throws
			// NullPointerException.
			String content = repayAmount.toString();
			return SMSSenderUtils.sendOutOfDateRepaySMS(tel, content);
		}
		logger.error("手机号码为空，发送【当期还款提醒】短信失败！");
		return false;
	}

}
