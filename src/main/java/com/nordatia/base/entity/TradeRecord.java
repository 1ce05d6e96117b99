/*
 * Maps one money movement to the hko_trade_record table through JPA, with Hibernate's dynamic
 * insert and update so SQL names only non-null columns on insert and changed columns on update.
 * Integer codes for payment type, trade type, direction, status and display are held as constants,
 * and the matching *Name getters turn a stored code into a Chinese label for pages, giving an
 * empty string for null or unmatched codes. The linked cooperator, store and department, and every
 * derived getter, are marked transient, so callers fill them and they are never read from or
 * written to columns.
 */
package com.nordatia.base.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.nordatia.base.entity.common.IdEntity;
import com.nordatia.base.entity.system.Department;
import com.nordatia.base.entity.third.ThirdCooperator;
import com.nordatia.base.entity.third.ThirdStore;
import com.nordatia.base.utils.BigDecimalUtils;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * 交易记录类
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "hko_trade_record")
public class TradeRecord extends IdEntity {
	
	public static final String TABLE_NAME = "hko_trade_record";
	public static final String CLASS_NAME = "TradeRecord";
	
	public static final String COMMON_CONNECTOR = "&";

	/** 序列化id */
	private static final long serialVersionUID = 1L;

	// 支付类型
	public static final int PAY_TYPE_ONLINE = 0;
	/**
	 * Codes cluster by channel: 10 to 12, 20 to 22, 25 to 27, 30 to 35, 50 to 71 for banks, 100
	 * and 101 offline, 201 to 203 third party, 301 and 302 plans; values must stay distinct
	 * because getPayTypeName tests them one by one with equals.
	 */
	public static final int PAY_TYPE_CASHCOUPON = 3;
	public static final int PAY_TYPE_PREPAY = 5;
	public static final int PAY_TYPE_CARD = 10;
	public static final int PAY_TYPE_NOCARD = 11;
	public static final int PAY_TYPE_NOCARD_MOBILE = 12;
	public static final int PAY_TYPE_ALIPAY_WEB = 20;
	public static final int PAY_TYPE_ALIPAY_WAP = 21;
	public static final int PAY_TYPE_ALIPAY_APP = 22;
	public static final int PAY_TYPE_BAIDU_PC = 25;
	public static final int PAY_TYPE_BAIDU_WAP = 26;
	public static final int PAY_TYPE_BAIDU_APP = 27;
	public static final int PAY_TYPE_WEIXIN_V3 = 30;
	public static final int PAY_TYPE_WEIXIN_QR = 31;
	public static final int PAY_TYPE_WEIXIN_APP = 32;
	public static final int PAY_TYPE_WEIXIN = 33;					//微信（根据环境自动识别）
	public static final int PAY_TYPE_WEIXIN_WEB = 34;				//微信（强制使用WEB模式）
	/**
	 * No branch in getPayTypeName matches this code, so a record with it gets an empty pay type
	 * label.
	 */
	public static final int PAY_TYPE_WEIXIN_XINGYE = 35;
	public static final int PAY_TYPE_CREDIT = 40;					//授信
	
	public static final int PAY_TYPE_BANK_ABC_PC = 50;
	public static final int PAY_TYPE_BANK_ABC_MOBILE = 51;
	public static final int PAY_TYPE_BANK_CBM_PC = 60;
	public static final int PAY_TYPE_BANK_CBM_MOBILE = 61;
	public static final int PAY_TYPE_BANK_CBC_PC = 70;				// 建行
	public static final int PAY_TYPE_BANK_CBC_MOBILE = 71;		// 建行移动端
	
	public static final int PAY_TYPE_OFFLINE = 100;	
	public static final int PAY_TYPE_OFFLINE_38 = 101;	
	
	public static final int PAY_TYPE_THIRD_STORE = 201;		// 第三方下单类型
	public static final int PAY_TYPE_THIRD_COOP = 202;
	public static final int PAY_TYPE_THIRD_COMPENSATE = 203;
	
	public static final int PAY_TYPE_PLAN_SUBSCRIPTION = 301;
	/** 星级会员子单 */
	public static final int PAY_TYPE_COMBO = 302;



	// 交易类型：0-正常交易订单；10-服务项目；20-产品；30-礼品
	public static final int TRADE_TYPE_ORDER = 0;			// 购销交易
	/**
	 * Stored in tradeType and labelled by getTradeTypeName; 40, 50 and 60 are marked in their own
	 * comments as page values.
	 */
	public static final int TRADE_TYPE_ORDER_SERVICE = 10;	// 收款:服务项目
	public static final int TRADE_TYPE_ORDER_PRODUCT = 20;	// 收款:门售
	public static final int TRADE_TYPE_GIFT = 30;			// 礼品卡
	
	public static final int TRADE_TYPE_ACCOUNT_MONEY = 40;		// 账户资金变动:页面使用
	public static final int TRADE_TYPE_CREDIT = 50;				// 授信还款订单:页面使用
	public static final int TRADE_TYPE_ACCOUNT_CREDIT = 60;		// 账户资金:授信变动:页面使用
	
	public static final int TRADE_TYPE_CASHCOUPON = 70;								// 代金券充值
	
	/**
	 * Stored in direction; getDirectionName labels only these two values.
	 */
	public static final int IN_MONEY = 0;		// 进账类型
	public static final int OUT_MONEY = 1;		// 出账类型
	
	/**
	 * Stored in tradeStatus and labelled by getTradeStatusName.
	 */
	public static final int TRADE_STATUS_PROCESSING = 0;	// 交易进行中
	public static final int TRADE_STATUS_FINISHED = 1;		// 交易完成
	public static final int TRADE_STATUS_TERMINATED = 2;	// 交易终止
	public static final int TRADE_STATUS_EXCEPTION = 3;		// 交易异常

	/**
	 * Stored in the primitive display field, so a newly built record starts at 0, which is
	 * DISPLAY_SHOW.
	 */
	public static final int DISPLAY_SHOW = 0;		// 显示
	public static final int DISPLAY_HIDE = 1;		// 隐藏
	public static final int DISPLAY_DELETED = 2;	// 删除

	// 创建时间
	private Date createTime;
	// 审核时间
	private Date checkTime;
	private Date payTime;		// 支付时间
	private Date lastModifyTime;	// 最后修改时间
	
	/**
	 * Holds one of the TRADE_TYPE codes; as an Integer it can be null, which every label getter
	 * treats as no label.
	 */
	private Integer tradeType;
	/**
	 * Holds IN_MONEY or OUT_MONEY.
	 */
	private Integer direction;
	private Integer tradeStatus;

	/**
	 * The four primitive amounts default to 0.0, are never null, and are summed by
	 * getTotlePayAmount.
	 */
	private double payAmount;
	private double moneyAmount;
	private double cashAmount;			//代金券充值使用
	private double prepayAmount;		//充值积分金额
	/**
	 * Boxed unlike the other amounts, so it can be null, and it is not part of the total from
	 * getTotlePayAmount.
	 */
	private Double backAmount;

	private String outTradeNo;
	private String inTradeNo;
	/**
	 * Holds one of the PAY_TYPE codes, read by getPayTypeName.
	 */
	private Integer payType;
	private String payParam;

	private Long userId;
	/**
	 * Being a primitive it is never null, so dynamic insert always writes it, 0 by default.
	 */
	private int display;
	private String detail;

	/**
	 * 公用参数
	 * 充值时：充值目标实体id
	 */
	private Long commonParam;
	
	/**
	 * 充值时：充值目标实体userId
	 */
	private Long commonSubParam;
	
	/**
	 * 公用参数，同commonParam，字符串类型
	 * 星级会员使用 combo_item ID
	 */
	private String commonParamStr;
	
	private String remark;

	// 第三方信息
	private ThirdCooperator cooperator;
	private ThirdStore store;
	private Department department;

	// 充值积分金额
	public double getPrepayAmount() {
		return prepayAmount;
	}

	public void setPrepayAmount(double prepayAmount) {
		this.prepayAmount = prepayAmount;
	}
	
	/**
	 * Placed on the getter because the mapping here is read from getters; without it Hibernate
	 * would try to map the cooperator as a column.
	 */
	@Transient
	public ThirdCooperator getCooperator() {
		return cooperator;
	}

	public void setCooperator(ThirdCooperator cooperator) {
		this.cooperator = cooperator;
	}

	@Transient
	public ThirdStore getStore() {
		return store;
	}

	public void setStore(ThirdStore store) {
		this.store = store;
	}

	@Transient
	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}
	
	/**
	 * Mapped as its own column next to the numeric commonParam rather than derived from it.
	 */
	public String getCommonParamStr() {
		return commonParamStr;
	}

	public void setCommonParamStr(String commonParamStr) {
		this.commonParamStr = commonParamStr;
	}

	/**
	 * Makes fastjson write this date as text in that pattern; getCheckTime has no such annotation,
	 * so checkTime is serialized in fastjson's default date form.
	 */
	@JSONField(format="yyyy-MM-dd HH:mm:ss")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@JSONField(format="yyyy-MM-dd HH:mm:ss")
	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	@JSONField(format="yyyy-MM-dd HH:mm:ss")
	public Date getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(Date lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public Integer getTradeType() {
		return tradeType;
	}

	public void setTradeType(Integer tradeType) {
		this.tradeType = tradeType;
	}

	public Integer getDirection() {
		return direction;
	}

	public void setDirection(Integer direction) {
		this.direction = direction;
	}

	public Integer getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(Integer tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public double getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(double payAmount) {
		this.payAmount = payAmount;
	}

	public double getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(double cashAmount) {
		this.cashAmount = cashAmount;
	}

	public double getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(double moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public Double getBackAmount() {
		return backAmount;
	}

	public void setBackAmount(Double backAmount) {
		this.backAmount = backAmount;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getInTradeNo() {
		return inTradeNo;
	}

	public void setInTradeNo(String inTradeNo) {
		this.inTradeNo = inTradeNo;
	}

	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public String getPayParam() {
		return payParam;
	}

	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public int getDisplay() {
		return display;
	}

	public void setDisplay(int display) {
		this.display = display;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public Long getCommonParam() {
		return commonParam;
	}

	public void setCommonParam(Long commonParam) {
		this.commonParam = commonParam;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	/**
	 * Appends to the existing remark with "; " as separator, for example "paid" then
	 * addRemark("refund") gives "paid; refund". A null, empty or whitespace-only current remark is
	 * replaced outright. A null argument on a non-blank remark appends the text "null" through
	 * string concatenation.
	 */
	@Transient
	public void addRemark(String remark) {
		if (StringUtils.isNotBlank(this.remark)) {
			this.remark += "; " + remark;
		} else {
			this.remark = remark;
		}
	}

	public Date getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(Date checkTime) {
		this.checkTime = checkTime;
	}
	

	/**
	 * Adds payAmount, moneyAmount, cashAmount and prepayAmount through BigDecimalUtils rather than
	 * plain double addition, for example 30 + 20 + 0 + 5 gives 55; backAmount is left out.
	 */
	@Transient
	public double getTotlePayAmount() {
		return BigDecimalUtils.add(payAmount, moneyAmount, cashAmount, prepayAmount);
	}
	
	/**
	 * Each branch compares the boxed payType with an int constant through equals, which autoboxes
	 * the constant and compares values, so matching is by number, not by reference. A null or
	 * unlisted code, such as 35 or a new constant with no branch, falls through to the empty
	 * string; adding a PAY_TYPE constant needs a branch here to get a label.
	 */
	@Transient
	public String getPayTypeName() {
		if (payType != null) {
			if (payType.equals(TradeRecord.PAY_TYPE_ONLINE)) {
				return "在线支付";
			} else if (payType.equals(TradeRecord.PAY_TYPE_CASHCOUPON)) {
				return "代金券";
			} else if (payType.equals(TradeRecord.PAY_TYPE_PREPAY)) {
				return "预付卡";
				
			} else if (payType.equals(TradeRecord.PAY_TYPE_CARD)) {
				return "在线支付：银联有卡";
			} else if (payType.equals(TradeRecord.PAY_TYPE_NOCARD)) {
				return "在线支付：银联无卡";
			} else if (payType.equals(TradeRecord.PAY_TYPE_NOCARD_MOBILE)) {
				return "在线支付：银联无卡2";
			} else if (payType.equals(TradeRecord.PAY_TYPE_ALIPAY_WEB)) {
				return "在线支付：支付宝";
			} else if (payType.equals(TradeRecord.PAY_TYPE_ALIPAY_WAP)) {
				return "在线支付：支付宝WAP";
			} else if (payType.equals(TradeRecord.PAY_TYPE_ALIPAY_APP)) {
				return "在线支付：支付宝APP";
			} else if (payType.equals(TradeRecord.PAY_TYPE_BAIDU_PC)) {
				return "在线支付：百度钱包PC";
			} else if (payType.equals(TradeRecord.PAY_TYPE_BAIDU_WAP)) {
				return "在线支付：百度钱包WAP";
			} else if (payType.equals(TradeRecord.PAY_TYPE_BAIDU_APP)) {
				return "在线支付：百度钱包APP";
			} else if (payType.equals(TradeRecord.PAY_TYPE_WEIXIN)) {
				return "在线支付：微信";
			} else if (payType.equals(TradeRecord.PAY_TYPE_WEIXIN_WEB)) {
				return "在线支付：微信WEB";
			} else if (payType.equals(TradeRecord.PAY_TYPE_WEIXIN_APP)) {
				return "在线支付：微信APP";
			} else if (payType.equals(TradeRecord.PAY_TYPE_WEIXIN_V3)) {
				return "在线支付：微信 V3";
			} else if (payType.equals(TradeRecord.PAY_TYPE_WEIXIN_QR)) {
				return "在线支付：微信扫码";
			}  else if (payType.equals(TradeRecord.PAY_TYPE_CREDIT)) {
				return "授信支付：先用后买";
			}  else if (payType.equals(TradeRecord.PAY_TYPE_BANK_ABC_PC)) {
				return "农行支付";
			} else if (payType.equals(TradeRecord.PAY_TYPE_BANK_ABC_MOBILE)) {
				return "农行移动支付";
			} else if (payType.equals(TradeRecord.PAY_TYPE_BANK_CBM_PC)) {
				return "招行支付";
			} else if (payType.equals(TradeRecord.PAY_TYPE_BANK_CBM_MOBILE)) {
				return "招行移动支付";
			} else if (payType.equals(TradeRecord.PAY_TYPE_BANK_CBC_PC)) {
				return "建行支付";
			} else if (payType.equals(TradeRecord.PAY_TYPE_BANK_CBC_MOBILE)) {
				return "建行移动支付";
			} else if (payType.equals(TradeRecord.PAY_TYPE_OFFLINE)) {
				return "线下支付";
			} else if (payType.equals(TradeRecord.PAY_TYPE_OFFLINE_38)) {
				return "线下支付：38券";
			} else if (payType.equals(TradeRecord.PAY_TYPE_THIRD_STORE)) {
				return "代客下单：门店";
			} else if (payType.equals(TradeRecord.PAY_TYPE_THIRD_COOP)) {
				return "代客下单：合作者";
			} else if (payType.equals(TradeRecord.PAY_TYPE_THIRD_COMPENSATE)) {
				return "代客下单-补偿";
			}  else if (payType.equals(TradeRecord.PAY_TYPE_PLAN_SUBSCRIPTION)) {
				return "计划下单-计划购";
			} else if(payType.equals(TradeRecord.PAY_TYPE_COMBO)){
				return "星级家-子单";
			}

		}
		return "";
	}
	
	/**
	 * Same pattern as getPayTypeName: equals on the boxed tradeType against each TRADE_TYPE code,
	 * with null or any unlisted value, for example 45, returning an empty string.
	 */
	@Transient
	public String getTradeTypeName() {
		if (tradeType != null) {
			if (tradeType.equals(TradeRecord.TRADE_TYPE_ORDER)) {
				return "订单交易";
			} else if (tradeType.equals(TradeRecord.TRADE_TYPE_ORDER_SERVICE)) {
				return "服务订单";
			} else if (tradeType.equals(TradeRecord.TRADE_TYPE_ORDER_PRODUCT)) {
				return "商品订单";
			} else if (tradeType.equals(TradeRecord.TRADE_TYPE_GIFT)) {
				return "礼品卡";
			} else if (tradeType.equals(TradeRecord.TRADE_TYPE_ACCOUNT_MONEY)) {
				return "账户资金";
			} else if (tradeType.equals(TradeRecord.TRADE_TYPE_CREDIT)) {
				return "授信还款";
			} else if (tradeType.equals(TradeRecord.TRADE_TYPE_ACCOUNT_CREDIT)) {
				return "账户资金授信还款";
			} else if (tradeType.equals(TradeRecord.TRADE_TYPE_CASHCOUPON)) {
				return "代金券充值";
			}
		}
		return "";
	}
	
	@Transient
	public String getDirectionName() {
		// Only IN_MONEY (0) and OUT_MONEY (1) have labels. A null or any other value yields an
		// empty string.
		if (direction == null) {
			return "";
		} else if (direction.equals(TradeRecord.IN_MONEY)) {
			return "进账";
		} else if (direction.equals(TradeRecord.OUT_MONEY)) {
			return "出账";
		}
		return "";
	}

	@Transient
	public String getTradeStatusName() {
		// Each of the four TRADE_STATUS codes maps to its label. A null or any other value yields
		// an empty string.
		if (tradeStatus == null) {
			return "";
		} else if (tradeStatus.equals(TradeRecord.TRADE_STATUS_PROCESSING)) {
			return "交易进行中";
		} else if (tradeStatus.equals(TradeRecord.TRADE_STATUS_FINISHED)) {
			return "交易完成";
		} else if (tradeStatus.equals(TradeRecord.TRADE_STATUS_TERMINATED)) {
			return "交易终止";
		} else if (tradeStatus.equals(TradeRecord.TRADE_STATUS_EXCEPTION)) {
			return "交易异常";
		}
		return "";
	}


	/**
	 * display is a primitive, so there is no null case; any value other than 0, 1 or 2 returns an
	 * empty string.
	 */
	@Transient
	public String getDisplayName() {
		if (display == TradeRecord.DISPLAY_SHOW) {
			return "显示";
		} else if (display == TradeRecord.DISPLAY_HIDE) {
			return "隐藏";
		} else if (display == TradeRecord.DISPLAY_DELETED) {
			return "删除";
		}
		return "";
	}

	/**
	 * Prints under the label UserTradeRecord and includes only the listed fields; checkTime,
	 * cashAmount, prepayAmount, commonSubParam, commonParamStr, remark, the linked objects and
	 * inherited fields are left out.
	 */
	@Override
	public String toString() {
		return "UserTradeRecord [createTime=" + createTime + ", payTime=" + payTime + ", lastModifyTime="
				+ lastModifyTime + ", tradeType=" + tradeType + ", direction=" + direction + ", tradeStatus="
				+ tradeStatus + ", payAmount=" + payAmount + ", moneyAmount=" + moneyAmount + ", backAmount="
				+ backAmount + ", outTradeNo=" + outTradeNo + ", inTradeNo=" + inTradeNo + ", payType=" + payType
				+ ", payParam=" + payParam + ", userId=" + userId + ", display=" + display + ", detail=" + detail
				+ ", commonParam=" + commonParam + "]";
	}

	public Long getCommonSubParam() {
		return commonSubParam;
	}

	public void setCommonSubParam(Long commonSubParam) {
		this.commonSubParam = commonSubParam;
	}
}
