/*
 * Mapped superclass that adds an optimistic-lock version and creation and modification audit
 * fields to the generated id inherited from IdEntity. Subclasses get these columns in their own
 * tables, since a mapped superclass has no table of its own. Nothing in this class fills the audit
 * fields, so callers must set them.
 */
package com.nordatia.base.entity.common;

import java.util.Date;

import javax.persistence.MappedSuperclass;
import javax.persistence.Version;

/**
 * 带版本与创建、修改记录的实体基类
 */
@MappedSuperclass
public abstract class BaseEntity extends IdEntity {

	private static final long serialVersionUID = 1L;

	protected Integer version;
	protected Date createTime;
	protected Long createBy;
	protected Date lastModifyTime;
	protected Long lastModifyBy;

	/**
	 * The annotation sits on the getter to match IdEntity's property access; the JPA provider
	 * increments the version on each update and rejects a write that carries a stale value.
	 */
	@Version
	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Long getCreateBy() {
		return createBy;
	}

	public void setCreateBy(Long createBy) {
		this.createBy = createBy;
	}

	public Date getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(Date lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public Long getLastModifyBy() {
		return lastModifyBy;
	}

	public void setLastModifyBy(Long lastModifyBy) {
		this.lastModifyBy = lastModifyBy;
	}
}
