/*
 * JPA entity for hko_system_department that maps only the valet-order status. With @DynamicInsert
 * and @DynamicUpdate, Hibernate writes only non-null columns on insert and only changed columns on
 * update.
 */
package com.nordatia.base.entity.system;

import com.nordatia.base.entity.common.IdEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 部门（渠道）实体
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "hko_system_department")
public class Department extends IdEntity {

	private static final long serialVersionUID = 1L;

	//代客下单状态
	private Integer valetStatus;

	public Integer getValetStatus() {
		return valetStatus;
	}
	public void setValetStatus(Integer valetStatus) {
		this.valetStatus = valetStatus;
	}
}
