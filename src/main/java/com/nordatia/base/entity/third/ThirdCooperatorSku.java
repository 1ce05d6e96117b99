/*
 * Links one cooperator to one SKU with a price, in table hko_third_cooperator_sku. It extends
 * IdEntity rather than BaseEntity, and its toString prints only id, coopId, skuId and price.
 * Because the price is a BigDecimal, amounts keep their exact decimal value.
 */
package com.nordatia.base.entity.third;

import com.nordatia.base.entity.common.IdEntity;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 合作商-sku实体
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "hko_third_cooperator_sku")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ThirdCooperatorSku  extends IdEntity{

	private static final long serialVersionUID = 1L;
	
	/** 表名常量*/
	public static final String TABLE_NAME = "hko_third_cooperator_sku"; 
	/** 类名常量*/
	public static final String CLASS_NAME = "ThirdCooperatorSku"; 
	
	//合作商id
	private Long coopId;
	//skuId
	private Long skuId;
	//价格
	private BigDecimal price;
	public Long getCoopId() {
		return coopId;
	}
	public void setCoopId(Long coopId) {
		this.coopId = coopId;
	}
	public Long getSkuId() {
		return skuId;
	}
	public void setSkuId(Long skuId) {
		this.skuId = skuId;
	}
	/**
	 * BigDecimal.equals is scale-sensitive, so 10.0 and 10.00 are not equal; use compareTo to
	 * compare prices by value.
	 */
	public BigDecimal getPrice() {
		return price;
	}
	public void setPrice(BigDecimal price) {
		this.price = price;
	}
	
	@Override
	public String toString() {
		return "ThirdCooperatorSku [id=" + this.id
				+",coopId="+ this.coopId
				+",skuId="+ this.skuId
				+",price="+ this.price+"]";
	}
	
}
