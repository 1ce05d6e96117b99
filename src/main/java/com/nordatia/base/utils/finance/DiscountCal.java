package com.nordatia.base.utils.finance;

import java.math.BigDecimal;

/**
 * 折扣计算对象接口
 */
public interface DiscountCal {
    /**
     * 获取对象ID
     * @return
     */
    String getDiscountCalId();

    /**
     * 获得计算折扣的金额
     * @return
     */
    BigDecimal getDiscountCalPrice();
}
