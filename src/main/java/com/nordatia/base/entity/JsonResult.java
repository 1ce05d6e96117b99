/*
 * Holds a result code, a message and a payload, and turns them into a JSON string with fastjson.
 * The static helpers each build an instance and return its JSON in one call, so callers get a
 * string, not an object. Success uses code 0, the error helpers use -1, and create takes any code,
 * such as the constants declared here.
 */
package com.nordatia.base.entity;

import com.alibaba.fastjson.JSON;

public class JsonResult {
	public static final int CODE_SUCCESS						= 0;	//成功

	public static final int CODE_ERROR_PARAM					= 1000;	//参数错误
	public static final int CODE_ERROR_PARAM_NULL				= 1001;	//参数为空
	public static final int CODE_ERROR_PARAM_TOKEN_INVALID		= 1002;	//非法参数Token
	public static final int CODE_ERROR_PARAM_APIKEY_INVALID		= 1003;	//非法参数 apiKey
	public static final int CODE_ERROR_PARAM_WRONG_SIGN			= 1004;	//参数密钥错误
	public static final int CODE_ERROR_PARAM_WRONG_SERVICE_TIME	= 1005;	//参数服务时间错误

	public static final int CODE_ERROR_PERMISSION 				= 2000; //权限错误


	public static final int CODE_ERROR_SYSTEM 					= 3000;	//系统错误

	public static final int CODE_ERROR_BUSINESS 				= 4000;	//业务错误

	public static final int CODE_ERROR_BUSINESS_ADDRESS_NOT_SERVICE = 4001;	//收货地址不在服务范围

	public static final int CODE_ERROR_BUSINESS_NOT_SERVICES_INFO 	= 4002;	//该服务不存在或已下架

	public static final int CODE_ERROR_BUSINESS_NOT_EXIST 			= 4003;	//该对象不存在或已删除

	public static final int CODE_ERROR_BUSINESS_STATUS_EXCEPTION 	= 4004;	//该对象状态异常

	public static final int CODE_ERROR_BUSINESS_TIMES_OUT 	= 4005;	//已超过预约时间段

	/**
	 * Boxed, so an instance made by the no-arg constructor has a null code until setCode is
	 * called.
	 */
	private Integer code;	//结果码，0为成功
	private String msg;		//信息，结果说明
	private Object data;	//实体，维护实体为JSON格式的数据

	public JsonResult() {	
	}
	
	public JsonResult(int code, String msg) {
		this.setCode(code);
		this.setMsg(msg);
		// Under fastjson's default settings a null field is left out, so create(code, msg) gives
		// JSON with no data field.
		this.setData(null);
	}
	
	public JsonResult(int code, String msg, Object data) {
		this.setCode(code);
		this.setMsg(msg);
		this.setData(data);
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
	
	public static String create(int code, String msg) {
		return new JsonResult(code, msg, null).toJson();
	}
	
	public static String create(int code, String msg, Object data) {
		return new JsonResult(code, msg, data).toJson();
	}
	
	public static String error(String msg, Object data) {
		// Error results always carry -1 and not one of the constants above.
		return new JsonResult(-1, msg, data).toJson();
	}
	
	public static String error(String msg) {
		// An empty string, not null, is passed, so the JSON still has a data field, unlike
		// create(code, msg).
		return new JsonResult(-1, msg, "").toJson();
	}
	
	public static String success(String msg, Object data) {
		return new JsonResult(CODE_SUCCESS, msg, data).toJson();
	}
	
	public static String success(String msg) {
		return new JsonResult(CODE_SUCCESS, msg, "").toJson();
	}

	public static String success(Object data ) {
		// Example: success(list) gives JSON with code 0, an empty msg and data set to the
		// serialised list.
		return new JsonResult(CODE_SUCCESS, "", data).toJson();
	}
	
	public String toJson() {
		// fastjson serialises through the getters, so any getter added to this class becomes
		// another JSON field.
		return JSON.toJSONString(this);
	}
}
