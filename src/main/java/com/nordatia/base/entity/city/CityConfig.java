/*
 * Stores one row of per-city display settings in table hko_city_config: a city code, a service id,
 * and string columns for navigation and carousel content on the home page and product pages, for
 * PC and mobile, plus five more carousel columns. The class never parses these strings; callers
 * read and write them through plain accessors and Hibernate persists them. With @DynamicInsert and
 * @DynamicUpdate, Hibernate puts only non-null properties in insert SQL and only changed
 * properties in update SQL. The READ_WRITE cache strategy keeps loaded rows in the second-level
 * cache.
 */
package com.nordatia.base.entity.city;

import com.nordatia.base.entity.common.BaseEntity;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 城市配置
 *
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "hko_city_config")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class CityConfig extends BaseEntity{

	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 83808193433606368L;

	/** 表名常量*/
	public static final String TABLE_NAME = "hko_city_config";
	/** 类名常量*/
	public static final String CLASS_NAME = "CityConfig";
	/** 城市code */
	private String cityCode;
	/** 上门服务id */
	private Long calServicesId;
	/** 首页轮播 */
	private String slides;
	/** PC端;首页导航  */
	private String pcNavs;
	/** PC端;首页右侧轮播 */
	private String pcSlides;
	/** 移动端;首页导航  */
	private String mobileNavs;
	/** 移动端;首页轮播  */
	private String mobileSlides;
	/** PC端;产品首页导航 */
	private String pcProductNavs;
	/** PC端;产品首页右侧轮播 */
	private String pcProductSlides;
	/** 移动端;产品首页导航  */
	private String mobileProductNavs;
	/** 移动端;产品首页轮播  */
	private String mobileProductSlides;
	/** zjs轮播 */
	private String zjsSlides;
	/** jsf轮播 */
	private String jsfSlides;
	/** jnz轮播 */
	private String jnzSlides;
	/** jyz轮播 */
	private String jyzSlides;
	/** xjj轮播 */
	private String xjjSlides;
	
	
	public String getPcProductNavs() 
	{
		return pcProductNavs;
	}

	public void setPcProductNavs(String pcProductNavs) 
	{
		this.pcProductNavs = pcProductNavs;
	}

	public String getPcProductSlides() 
	{
		return pcProductSlides;
	}

	public void setPcProductSlides(String pcProductSlides) 
	{
		this.pcProductSlides = pcProductSlides;
	}

	public String getMobileProductNavs() 
	{
		return mobileProductNavs;
	}

	public void setMobileProductNavs(String mobileProductNavs) 
	{
		this.mobileProductNavs = mobileProductNavs;
	}

	public String getMobileProductSlides() 
	{
		return mobileProductSlides;
	}

	public void setMobileProductSlides(String mobileProductSlides) 
	{
		this.mobileProductSlides = mobileProductSlides;
	}

	/**
	 * cityCode is a free string with no format check here, and nothing in this class limits a city
	 * to one config row.
	 */
	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public Long getCalServicesId() {
		return calServicesId;
	}

	public void setCalServicesId(Long calServicesId) {
		this.calServicesId = calServicesId;
	}

	public String getSlides() {
		return slides;
	}

	public void setSlides(String slides) {
		this.slides = slides;
	}
	
	public String getPcNavs() {
		return pcNavs;
	}

	public void setPcNavs(String pcNavs) {
		this.pcNavs = pcNavs;
	}

	public String getPcSlides() {
		return pcSlides;
	}

	public void setPcSlides(String pcSlides) {
		this.pcSlides = pcSlides;
	}

	public String getMobileNavs() {
		return mobileNavs;
	}

	public void setMobileNavs(String mobileNavs) {
		this.mobileNavs = mobileNavs;
	}

	public String getMobileSlides() {
		return mobileSlides;
	}

	public void setMobileSlides(String mobileSlides) {
		this.mobileSlides = mobileSlides;
	}


	public String getZjsSlides() {
		return zjsSlides;
	}

	public void setZjsSlides(String zjsSlides) {
		this.zjsSlides = zjsSlides;
	}

	public String getJsfSlides() {
		return jsfSlides;
	}

	public void setJsfSlides(String jsfSlides) {
		this.jsfSlides = jsfSlides;
	}

	public String getJnzSlides() {
		return jnzSlides;
	}

	public void setJnzSlides(String jnzSlides) {
		this.jnzSlides = jnzSlides;
	}

	public String getJyzSlides() {
		return jyzSlides;
	}

	public void setJyzSlides(String jyzSlides) {
		this.jyzSlides = jyzSlides;
	}

	public String getXjjSlides() {
		return xjjSlides;
	}

	public void setXjjSlides(String xjjSlides) {
		this.xjjSlides = xjjSlides;
	}

	/**
	 * Built by string concatenation, so null fields print as "null". After the class's own columns
	 * it reads id, version, createTime, createBy, lastModifyTime and lastModifyBy directly from
	 * BaseEntity, so those inherited fields must stay visible to subclasses.
	 */
	@Override
	public String toString() {
		return "CityConfig [cityCode=" + cityCode + ", calServicesId="
				+ calServicesId + ", slides=" + slides + ", pcNavs=" + pcNavs
				+ ", pcSlides=" + pcSlides + ", mobileNavs=" + mobileNavs
				+ ", mobileSlides=" + mobileSlides + ", zjsSlides=" + zjsSlides
				+ ", jsfSlides=" + jsfSlides + ", jnzSlides=" + jnzSlides
				+ ", jyzSlides=" + jyzSlides + ", xjjSlides=" + xjjSlides
				+ ", id=" + id + ", version=" + version + ", createTime="
				+ createTime + ", createBy=" + createBy + ", lastModifyTime="
				+ lastModifyTime + ", lastModifyBy=" + lastModifyBy + "]";
	}

}
