/*
 * JPA entity for hko_third_store holding a store's city code and status, where the field note
 * marks 0 as usable. Dynamic insert and update limit the generated SQL to non-null columns on
 * insert and changed columns on update.
 */
package com.nordatia.base.entity.third;

import com.nordatia.base.entity.common.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 第三方门店实体
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "hko_third_store")
public class ThirdStore extends IdEntity {

	private static final long serialVersionUID = 1L;

	//城市code
	private String cityCode;
	//状态（0：可以使用）
	private Integer status;

	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
}
