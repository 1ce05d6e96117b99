/*
 * Holds one store pricing agreement in hko_third_store_price, keyed by storeId. It has the same
 * name, type, comma-separated limits, order and service end dates, quota, price, commission and
 * status as the cooperator agreement, but no order-number or pay-time flags. The @Transient
 * getters split the limit strings on each call, fastjson writes the two dates as yyyy-MM-dd, and
 * toString includes the inherited id, version and audit fields.
 */
package com.nordatia.base.entity.third;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordatia.base.entity.common.BaseEntity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 门店资费实体
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "hko_third_store_price")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ThirdStorePrice extends BaseEntity{

	private static final long serialVersionUID = 1L;
	/** 表名常量*/
	public static final String TABLE_NAME = "hko_third_store_price"; 
	/** 类名常量*/
	public static final String CLASS_NAME = "ThirdStorePrice"; 
	/**列表分隔符*/
	public static final String SPLIT_SIGN = ",";
	
	/**门店协议类型：上门服务*/
	public static final int TYPE_SERVICES = 0;
	/**门店协议类型：上门退销售*/
	public static final int TYPE_PRODUCT = 1;
	
	/**状态：可以使用*/
	public static final int STATUS_USABLE = 0;
	/**状态：禁用*/
	public static final int STATUS_DISABLE = 1;
	//名称
	private String name;
	//说明
	private String intro;
	//类型（TYPE_SERVICES：上门服务；TYPE_PRODUCT：上门退销售；）
	private Integer type;
	//适用模式（逗号分隔）
	private String limitModels;
	//可以适用的城市（逗号分隔）
	private String limitCitys;
	//可以适用的sku（逗号分隔）
	private String limitSkus;
	//门店id
	private Long storeId;
	//订单录入最晚日
	private Date orderEndDate;
	//服务最晚日
	private Date serviceEndDate;
	//额度（上门服务表示开单数；上门退表示销售总金额）
	private Integer totalNum;
	//已使用额度（上门服务表示开单数；上门退表示销售总金额）
	private Integer usedNum;
	//价格
	private Double payPrice;
	//佣金
	private Double commissionFee;
	//备注
	private String remark;
	//状态
	private Integer status;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	/**
	 * Expected values are TYPE_SERVICES (0) and TYPE_PRODUCT (1). The setter accepts any Integer,
	 * including null.
	 */
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getLimitModels() {
		return limitModels;
	}
	public void setLimitModels(String limitModels) {
		this.limitModels = limitModels;
	}
	public String getLimitCitys() {
		return limitCitys;
	}
	public void setLimitCitys(String limitCitys) {
		this.limitCitys = limitCitys;
	}
	public String getLimitSkus() {
		return limitSkus;
	}
	public void setLimitSkus(String limitSkus) {
		this.limitSkus = limitSkus;
	}
	public Long getStoreId() {
		return storeId;
	}
	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
	/**
	 * fastjson writes the date as yyyy-MM-dd, so the time of day is dropped from JSON output while
	 * the Date keeps it.
	 */
	@JSONField(format="yyyy-MM-dd")
	public Date getOrderEndDate() {
		return orderEndDate;
	}
	public void setOrderEndDate(Date orderEndDate) {
		this.orderEndDate = orderEndDate;
	}
	/**
	 * Same yyyy-MM-dd JSON format as orderEndDate.
	 */
	@JSONField(format="yyyy-MM-dd")
	public Date getServiceEndDate() {
		return serviceEndDate;
	}
	public void setServiceEndDate(Date serviceEndDate) {
		this.serviceEndDate = serviceEndDate;
	}
	public Integer getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(Integer totalNum) {
		this.totalNum = totalNum;
	}
	public Integer getUsedNum() {
		return usedNum;
	}
	public void setUsedNum(Integer usedNum) {
		this.usedNum = usedNum;
	}
	public Double getPayPrice() {
		return payPrice;
	}
	public void setPayPrice(Double payPrice) {
		this.payPrice = payPrice;
	}
	/**
	 * Stored as a Double, like payPrice, so sums of many amounts can pick up floating-point
	 * rounding.
	 */
	public Double getCommissionFee() {
		return commissionFee;
	}
	public void setCommissionFee(Double commissionFee) {
		this.commissionFee = commissionFee;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * STATUS_USABLE is 0 and STATUS_DISABLE is 1; the field is boxed, so an unset status is null
	 * and matches neither constant.
	 */
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Splits limitModels on SPLIT_SIGN and returns null for a null, empty or whitespace-only
	 * value. Adjacent commas collapse and tokens are not trimmed, so "x,,y" gives [x, y]. The
	 * fixed-size list from Arrays.asList is rebuilt on each call, and editing it does not change
	 * the field.
	 */
	@Transient
	public List<String> getLimitModelList(){
		List<String> models = null;
	 	if(StringUtils.isNotBlank(this.limitModels)){
	 		models = Arrays.asList(StringUtils.split(this.limitModels, SPLIT_SIGN));
	 	}
	 	return models;
	}
	
	/**
	 * Same splitting and null-on-blank rule, applied to limitCitys.
	 */
	@Transient
	public List<String> getLimitCityList(){
		List<String> citys = null;
	 	if(StringUtils.isNotBlank(this.limitCitys)){
	 		citys = Arrays.asList(StringUtils.split(this.limitCitys, SPLIT_SIGN));
	 	}
	 	return citys;
	}
	
	/**
	 * Same splitting and null-on-blank rule, applied to limitSkus.
	 */
	@Transient
	public List<String> getLimitSkuList(){
		List<String> skus = null;
	 	if(StringUtils.isNotBlank(this.limitSkus)){
	 		skus = Arrays.asList(StringUtils.split(this.limitSkus, SPLIT_SIGN));
	 	}
	 	return skus;
	}
	
	/**
	 * Null fields are appended as "null", and dates print with Date.toString rather than the
	 * yyyy-MM-dd JSON format.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ThirdStorePrice [name=").append(name)
				.append(", intro=").append(intro).append(", type=")
				.append(type).append(", limitModels=").append(limitModels)
				.append(", limitCitys=").append(limitCitys)
				.append(", limitSkus=").append(limitSkus)
				.append(", storeId=").append(storeId).append(", orderEndDate=")
				.append(orderEndDate).append(", serviceEndDate=")
				.append(serviceEndDate).append(", totalNum=").append(totalNum)
				.append(", usedNum=").append(usedNum).append(", payPrice=")
				.append(payPrice).append(", commissionFee=")
				.append(commissionFee).append(", remark=").append(remark)
				.append(", status=").append(status).append(", id=").append(id)
				.append(", version=").append(version).append(", createTime=")
				.append(createTime).append(", createBy=").append(createBy)
				.append(", lastModifyTime=").append(lastModifyTime)
				.append(", lastModifyBy=").append(lastModifyBy).append("]");
		return builder.toString();
	}
}
