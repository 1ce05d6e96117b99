/*
 * Unit tests of TradeRecord that run without a Spring context: the label getters derived from
 * codes, the exact-decimal total of four payment amounts, and the joining of remarks.
 */
package com.nordatia.base.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class TradeRecordTest {

    @Test
    public void labelsFollowTheCodes() {
        TradeRecord record = new TradeRecord();
        // On a fresh record every label is empty except the display label, so display is expected
        // to have a default; fastjson must also serialize the derived directionName.
        assertEquals("", record.getPayTypeName());
        assertEquals("", record.getTradeTypeName());
        assertEquals("显示", record.getDisplayName());
        assertEquals("", record.getDirectionName());
        assertEquals("", record.getTradeStatusName());
        assertTrue(JSON.toJSONString(record).contains("\"directionName\":\"\""));

        record.setPayType(TradeRecord.PAY_TYPE_WEIXIN_QR);
        record.setTradeType(TradeRecord.TRADE_TYPE_CASHCOUPON);
        record.setDirection(TradeRecord.OUT_MONEY);
        record.setTradeStatus(TradeRecord.TRADE_STATUS_TERMINATED);
        record.setDisplay(TradeRecord.DISPLAY_DELETED);
        assertEquals("在线支付：微信扫码", record.getPayTypeName());
        assertEquals("代金券充值", record.getTradeTypeName());
        assertEquals("出账", record.getDirectionName());
        assertEquals("交易终止", record.getTradeStatusName());
        assertEquals("删除", record.getDisplayName());

        // Codes with no label, including an unlisted direction such as 7, give empty strings
        // rather than null or an exception.
        record.setPayType(TradeRecord.PAY_TYPE_WEIXIN_XINGYE);
        record.setDirection(7);
        assertEquals("", record.getPayTypeName());
        assertEquals("", record.getDirectionName());
    }

    @Test
    public void totalPaidIsAnExactDecimalSum() {
        TradeRecord record = new TradeRecord();
        record.setPayAmount(0.1);
        record.setMoneyAmount(0.2);
        record.setCashAmount(1.05);
        record.setPrepayAmount(2.0);
        // A delta of 0.0 requires exactly 3.35 from 0.1 + 0.2 + 1.05 + 2.0, which the getter is
        // expected to reach through decimal arithmetic.
        assertEquals(3.35, record.getTotlePayAmount(), 0.0);
    }

    @Test
    public void remarksAreJoined() {
        TradeRecord record = new TradeRecord();
        record.addRemark("a");
        record.addRemark("b");
        // Successive remarks are joined with a semicolon and a space, and the first one adds no
        // leading separator.
        assertEquals("a; b", record.getRemark());
    }
}
