/*
 * Splits a total discount across items in proportion to each item's price, using the DiscountCal
 * id and price accessors. divideEvenly sums the prices and asks discount for each item's share,
 * truncated to two decimals. It then gives any leftover cents to the highest-priced item, so the
 * shares add back up to the total.
 */
package com.nordatia.base.utils.finance;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class DiscountCalInternal {

    /**
     * 将总的折扣金额 根据总金额分摊到每个对象上 保留2位小数
     * @param objectList 要计算的对象集合
     * @param totalDiscount 折扣总金额
     * @return
     */
    public static HashMap<String,BigDecimal> divideEvenly(List<DiscountCal> objectList, BigDecimal totalDiscount) {
        HashMap<String,BigDecimal> discountMap = new HashMap<String,BigDecimal>();
        // A null or empty list gives an empty map, and a single item takes the whole discount as
        // given, without scaling or rounding.
        if(objectList != null && objectList.size() > 0){
            if(objectList.size() == 1){
                discountMap.put(objectList.get(0).getDiscountCalId(),totalDiscount);
            }else {
                String maxId = "";
                BigDecimal maxMoney = new BigDecimal(0);
                BigDecimal nowDiscount = new BigDecimal(0);
                BigDecimal totalPrice = new BigDecimal(0);
                for (DiscountCal object:objectList){
                    totalPrice = totalPrice.add(object.getDiscountCalPrice());
                }
                // Worked example: prices 10 and 20 with a discount of 1 give 0.33 and 0.66 after
                // truncation, which sum to 0.99. The remaining 0.01 goes to the 20 item, making it
                // 0.67. On a tie the first item with the largest price keeps the remainder because
                // of the strict comparison. Items sharing an id overwrite each other in the map.
                for(DiscountCal object:objectList){
                    BigDecimal money = object.getDiscountCalPrice();
                    if(money.compareTo(maxMoney) > 0){
                        maxMoney = money;
                        maxId = object.getDiscountCalId();
                    }
                    BigDecimal discount = discount(money,totalPrice,totalDiscount);
                    nowDiscount = nowDiscount.add(discount);
                    discountMap.put(object.getDiscountCalId(),discount);
                }
                if(nowDiscount.compareTo(totalDiscount) < 0){
                    discountMap.put(maxId,discountMap.get(maxId).add(totalDiscount.subtract(nowDiscount)));
                }
            }
        }
        return discountMap;
    }

    public static BigDecimal discount(BigDecimal money,BigDecimal totalMoney,BigDecimal totalDiscount){
        int m = money.compareTo(new BigDecimal(0));
        int tm = totalMoney.compareTo(new BigDecimal(0));
        int td = totalDiscount.compareTo(new BigDecimal(0));
        if(m == 0 || tm == 0 || td == 0){
            return BigDecimal.ZERO;
        }else if( money.equals(BigDecimal.ZERO)||totalMoney.equals(BigDecimal.ZERO)||totalDiscount.equals(BigDecimal.ZERO)){
            return BigDecimal.ZERO;
        }else {
            // Scale 2 with ROUND_DOWN truncates toward zero, which is why divideEvenly adds the
            // shortfall back afterwards.
            return money.multiply(totalDiscount).divide(totalMoney, 2, BigDecimal.ROUND_DOWN);
        }
    }
}
