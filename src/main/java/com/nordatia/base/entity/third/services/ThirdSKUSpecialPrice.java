/*
 * JPA entity mapped to the table named by TABLE_NAME that records a special price for one service
 * item under one third-party organisation. It holds the third-party visibility flag, a price
 * validity window, a separate ordering window, a status code, total and used amounts, the
 * customer-facing price and two discount rates. The class is plain getters and setters. The four
 * date getters carry a fastjson format, and toString builds a one-line dump for logging.
 */
package com.nordatia.base.entity.third.services;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordatia.base.entity.common.IdEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * @描述 第三方商品特价设置
 *
 */
@Entity
@Table(name = ThirdSKUSpecialPrice.TABLE_NAME)
public class ThirdSKUSpecialPrice extends IdEntity{
	private static final long serialVersionUID = 5285648428303060233L;
	public static final String TABLE_NAME = "hko_third_sku_special_price";
	public static final String CLASS_NAME = "ThirdSKUSpecialPrice";
	
	// 价格状态：0-正常，1-失效
	public static final Integer PRICE_STATUS_NORMAL = 0;
	public static final Integer PRICE_STATUS_INVALID = 1;

	// 第三方页面是否可见：0-可见，1-不可见
	public static final Integer THIRD_VISIBLE_YES = 0;
	public static final Integer THIRD_VISIBLE_NO = 1;
	
	private Long servicesId; //商品ID
	private Long thirdId; //第三方服务机构ID
	private Integer thirdVisible; //商品在第三方是否可见
	private Date startDate; //开始时间
	private Date endDate; //结束时间
	private Date orderStartDate; // 预约下单开始时间
	private Date orderEndDate; // 预约下单结束时间
	private Integer priceStatus; //价格状态
	/**
	 * Both amounts are nullable Integers, and nothing in this class ties usedAmount to
	 * totalAmount, so any such limit has to be enforced by the code that sets them.
	 */
	private Integer totalAmount; //总金额
	private Integer usedAmount; //已使用金额
	private Double customerPrice; //展示给客户的价格
	private Double homekingDiscount; //平台折扣率
	private Double thirdDiscount; //第三方折扣率
	private String description; //备注
	
	public Long getServicesId() {
		return servicesId;
	}
	public void setServicesId(Long servicesId) {
		this.servicesId = servicesId;
	}

	public Long getThirdId() {
		return thirdId;
	}
	public void setThirdId(Long thirdId) {
		this.thirdId = thirdId;
	}
	
	public Integer getThirdVisible() {
		return thirdVisible;
	}
	public void setThirdVisible(Integer thirdVisible) {
		this.thirdVisible = thirdVisible;
	}
	
	/**
	 * With this fastjson pattern the JSON output keeps only the calendar day: an instant in
	 * mid-afternoon serialises as that day's date, and the time part is dropped.
	 */
	@JSONField(format = "yyyy-MM-dd")
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	@JSONField(format = "yyyy-MM-dd")
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	@JSONField(format = "yyyy-MM-dd")
	public Date getOrderStartDate() {
		return orderStartDate;
	}
	public void setOrderStartDate(Date orderStartDate) {
		this.orderStartDate = orderStartDate;
	}
	@JSONField(format = "yyyy-MM-dd")
	public Date getOrderEndDate() {
		return orderEndDate;
	}
	public void setOrderEndDate(Date orderEndDate) {
		this.orderEndDate = orderEndDate;
	}

	
	public Integer getPriceStatus() {
		return priceStatus;
	}
	public void setPriceStatus(Integer priceStatus) {
		this.priceStatus = priceStatus;
	}
	
	public Integer getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(Integer totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	public Integer getUsedAmount() {
		return usedAmount;
	}
	public void setUsedAmount(Integer usedAmount) {
		this.usedAmount = usedAmount;
	}
	
	public Double getCustomerPrice() {
		return customerPrice;
	}
	public void setCustomerPrice(Double customerPrice) {
		this.customerPrice = customerPrice;
	}
	
	public Double getHomekingDiscount() {
		return homekingDiscount;
	}
	public void setHomekingDiscount(Double homekingDiscount) {
		this.homekingDiscount = homekingDiscount;
	}
	
	public Double getThirdDiscount() {
		return thirdDiscount;
	}
	public void setThirdDiscount(Double thirdDiscount) {
		this.thirdDiscount = thirdDiscount;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	@Override
	public String toString() {
		// The id comes from IdEntity. The string covers every field of this class except
		// orderStartDate and orderEndDate.
		return "ThirdSKUSpecialPrice [id=" + id + ",servicesId=" + servicesId + ",thirdId=" + thirdId
				+ ",thirdVisible=" + thirdVisible + ",startDate=" + startDate + ",endDate="
				+ endDate + ",priceStatus=" + priceStatus + ",totalAmount=" + totalAmount + ",usedAmount="
				+ usedAmount + ",customerPrice=" + customerPrice +",homekingDiscount="
				+ homekingDiscount + ",thirdDiscount=" + thirdDiscount + ",description=" + description + "]";
	}
}
