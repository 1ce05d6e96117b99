/*
 * Root mapped superclass giving each subclass a Long primary key that the database assigns from an
 * identity column on insert, so id is null until the entity is persisted.
 */
package com.nordatia.base.entity.common;

import java.io.Serializable;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

/**
 * 实体基类：数据库生成的主键 id。映射注解写在 getter 上（属性访问）。
 */
@MappedSuperclass
public abstract class IdEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Long id;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
