/*
 * JPA entity for hko_third_cooperator holding a partner's code, API key, application key, token
 * and status. Because of dynamic insert and update, the generated SQL names only the non-null
 * properties on insert and only the changed ones on update, so unset fields take their column
 * defaults when a row is first written.
 */
package com.nordatia.base.entity.third;

import com.nordatia.base.entity.common.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 第三方合作商实体
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "hko_third_cooperator")
public class ThirdCooperator extends IdEntity {

	private static final long serialVersionUID = 1L;

	//编码
	private String code;
	//接口key
	private String apiKey;
	//应用key
	private String appKey;
	//令牌
	private String token;
	//状态
	private Integer status;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getApiKey() {
		return apiKey;
	}
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
}
