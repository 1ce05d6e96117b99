package com.nordatia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class NoUtilsTest {

    @Test
    public void orderAndPaymentNumbersHaveTheirLayout() {
        Date now = new Date();
        String orderNo = NoUtils.generateOrderNo(now);
        assertTrue(orderNo, orderNo.matches(new SimpleDateFormat("yyyyMMdd").format(now) + "[0-9A-F]{10}"));

        String mainNo = NoUtils.getOrderNo(NoUtils.ORDER_TYPE_MAIN);
        long elapsed = now.getTime() - DateUtils.convertToDate("2014-01-01").getTime();
        assertTrue(mainNo, mainNo.startsWith("0" + String.valueOf(elapsed).substring(0, 6)) && mainNo.matches("\\d+"));

        String cup = NoUtils.generateCUPPayNo();
        assertTrue(cup, cup.matches("\\d{4}02099\\d{7}"));
        assertNotEquals(cup, NoUtils.generateCUPPayNo());
        assertTrue(NoUtils.generateCUPNocardPayNo().matches("\\d{4}06078\\d{7}"));

        assertTrue(NoUtils.generateWeixinPayNo("12345").matches("\\d{14}[0-9A-Za-z]{10}_12345"));
        assertTrue(NoUtils.generateAlipayWebPayNo().matches("\\d{24}"));
        assertTrue(NoUtils.generateABCPayNo().matches("ABC_\\d{24}"));
        assertTrue(NoUtils.generateCMBPayNo("25012").matches("\\d{5}25012"));
        assertEquals(6, NoUtils.generateCode(6).length());
        assertTrue(NoUtils.generateCode(1000).contains("9"));
    }
}
