/*
 * Holds one channel pricing agreement in hko_system_department_price: the department it belongs
 * to, its type, the models, cities and SKUs it applies to, a quota with its used amount, a price
 * and a status. The three limit fields are stored as comma-separated strings, and the three
 * @Transient list getters split them on each call, so the strings remain the only persisted form.
 * Type, status and mustOuterno are boxed integers that are meant to carry the public int
 * constants, but the setters accept any value, including null.
 */
package com.nordatia.base.entity.system;

import com.nordatia.base.entity.common.BaseEntity;

import java.util.Arrays;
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
 * 渠道资费实体
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "hko_system_department_price")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class DepartmentPrice extends BaseEntity{

	private static final long serialVersionUID = 1L;
	/** 表名常量*/
	public static final String TABLE_NAME = "hko_system_department_price"; 
	/** 类名常量*/
	public static final String CLASS_NAME = "DepartmentPrice"; 
	/**列表分隔符*/
	public static final String SPLIT_SIGN = ",";
	
	/**渠道协议类型：上门服务*/
	public static final int TYPE_SERVICES = 0;
	/**渠道协议类型：上门退销售*/
	public static final int TYPE_PRODUCT = 1;

	/**是否必须需要第三方订单号 是*/
	public static final int MUST_OUTERNO_YES = 1;
	/**是否必须需要第三方订单号 否*/
	public static final int MUST_OUTERNO_NO = 0;
	
	/**状态：可以使用*/
	public static final int STATUS_USABLE = 0;
	/**状态：禁用*/
	public static final int STATUS_DISABLE = 1;
	//名称
	private String name;
	//说明
	private String intro;
	//类型（TYPE_SERVICES：上门服务；TYPE_PRODUCT：上门退销售）
	private Integer type;
	//适用模式（逗号分隔）
	private String limitModels;
	//可以适用的sku（逗号分隔）。若为空标识全部都可以
	private String limitSkus;
	//适用城市（逗号分隔）
	private String limitCitys;
	//渠道id
	private Long departmentId;
	//额度（上门服务表示开单数，上门退表示销售总金额）
	private Integer totalNum;
	//已使用额度（上门服务表示开单数，上门退表示销售总金额）
	private Integer usedNum;
	//价格
	private Double payPrice;
	//备注
	private String remark;
	//状态
	private Integer status;
	//是否必须需要第三方订单号
	private Integer mustOuterno;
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
	 * Expected values are TYPE_SERVICES (0) and TYPE_PRODUCT (1). Nothing in this class checks the
	 * value or ties it to the meaning of totalNum and usedNum.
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
	public String getLimitSkus() {
		return limitSkus;
	}
	public void setLimitSkus(String limitSkus) {
		this.limitSkus = limitSkus;
	}
	public Long getDepartmentId() {
		return departmentId;
	}
	public void setDepartmentId(Long departmentId) {
		this.departmentId = departmentId;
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
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * STATUS_USABLE is 0 and STATUS_DISABLE is 1, which is the opposite polarity from mustOuterno,
	 * where MUST_OUTERNO_YES is 1. Compare against the constants rather than reading either field
	 * as a boolean.
	 */
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getMustOuterno() {
		return mustOuterno;
	}
	public void setMustOuterno(Integer mustOuterno) {
		this.mustOuterno = mustOuterno;
	}
	public String getLimitCitys() {
		return limitCitys;
	}
	public void setLimitCitys(String limitCitys) {
		this.limitCitys = limitCitys;
	}
	
	/**
	 * Splits limitModels on SPLIT_SIGN. A null, empty or whitespace-only value returns null, not
	 * an empty list. StringUtils.split merges adjacent commas and does not trim, so "a,,b" gives
	 * [a, b] and "a, b" gives [a, " b"]. Arrays.asList returns a fixed-size list, so add or remove
	 * throws UnsupportedOperationException. The list is rebuilt on every call, and editing it does
	 * not change limitModels.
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
	 * Same splitting as getLimitModelList, applied to limitCitys.
	 */
	@Transient
	public List<String> getLimitCityList(){
		List<String> limCity = null;
	 	if(StringUtils.isNotBlank(this.limitCitys)){
	 		limCity = Arrays.asList(StringUtils.split(this.limitCitys, SPLIT_SIGN));
	 	}
	 	return limCity;
	}
	
	/**
	 * Same splitting, applied to limitSkus. A blank value returns null, so a caller that treats an
	 * empty SKU limit as covering every SKU must test for null rather than for an empty list.
	 */
	@Transient
	public List<String> getLimitSkuList(){
		List<String> limSkus = null;
	 	if(StringUtils.isNotBlank(this.limitSkus)){
	 		limSkus = Arrays.asList(StringUtils.split(this.limitSkus, SPLIT_SIGN));
	 	}
	 	return limSkus;
	}
	
	/**
	 * Prints only this class's own fields; the inherited id, version and audit fields do not
	 * appear in the output.
	 */
	@Override
	public String toString() {
		return "DepartmentPrice [name=" + name + ", intro=" + intro + ", type="
				+ type + ", limitModels=" + limitModels + ", limitSkus="
				+ limitSkus + ", limitCitys=" + limitCitys + ", departmentId="
				+ departmentId + ", totalNum=" + totalNum + ", usedNum="
				+ usedNum + ", payPrice=" + payPrice + ", remark=" + remark
				+ ", status=" + status + ", mustOuterno=" + mustOuterno + "]";
	}
}
