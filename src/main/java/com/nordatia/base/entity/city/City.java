/*
 * Serializable bean holding a single city code string; unlike the entity classes here it carries
 * no JPA mapping annotations.
 */
package com.nordatia.base.entity.city;

import java.io.Serializable;

/**
 * 城市
 */
public class City implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 城市code */
	private String cityCode;

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
