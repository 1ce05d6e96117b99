/*
 * Checks, by regular expression, the layouts NoUtils gives order and payment numbers. Most are a
 * date or time prefix, sometimes a fixed code, then digits or letters. A second test checks that
 * CUP pay numbers stay distinct when four threads draw them at once.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

public class NoUtilsTest {

    @Test
    public void orderAndPaymentNumbersHaveTheirLayout() {
        Date now = new Date();
        String orderNo = NoUtils.generateOrderNo(now);
        // An order number is the yyyyMMdd date followed by ten upper-case hex characters.
        assertTrue(orderNo, orderNo.matches(new SimpleDateFormat("yyyyMMdd").format(now) + "[0-9A-F]{10}"));

        String mainNo = NoUtils.getOrderNo(NoUtils.ORDER_TYPE_MAIN);
        // The main order number is 0 and then the milliseconds elapsed since 2014-01-01. Only the
        // first six digits are compared because the tail changes between the two calls; for
        // example, an elapsed 31536000000 gives the prefix 0315360.
        long elapsed = now.getTime() - DateUtils.convertToDate("2014-01-01").getTime();
        assertTrue(mainNo, mainNo.startsWith("0" + String.valueOf(elapsed).substring(0, 6)) && mainNo.matches("\\d+"));

        String cup = NoUtils.generateCUPPayNo();
        // A CUP number is four digits, the fixed 02099, then seven digits; the no-card variant has
        // 06078 in the middle.
        assertTrue(cup, cup.matches("\\d{4}02099\\d{7}"));
        assertNotEquals(cup, NoUtils.generateCUPPayNo());
        assertTrue(NoUtils.generateCUPNocardPayNo().matches("\\d{4}06078\\d{7}"));

        assertTrue(NoUtils.generateWeixinPayNo("12345").matches("\\d{14}[0-9A-Za-z]{10}_12345"));
        assertTrue(NoUtils.generateAlipayWebPayNo().matches("\\d{24}"));
        assertTrue(NoUtils.generateABCPayNo().matches("ABC_\\d{24}"));
        assertTrue(NoUtils.generateCMBPayNo("25012").matches("\\d{5}25012"));
        assertEquals(6, NoUtils.generateCode(6).length());
        // Asking for 1000 characters makes a 9 all but certain, so the check shows that generated
        // codes can contain the digit 9.
        assertTrue(NoUtils.generateCode(1000).contains("9"));
    }

    @Test
    public void concurrentCupPayNumbersNeverRepeat() throws Exception {
        // Four threads draw 100 numbers each; a set holding 400 entries means that no two calls in
        // this run, in any thread, returned the same number.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<List<String>>> callers = new ArrayList<Future<List<String>>>();
        for (int i = 0; i < 4; i++) {
            callers.add(pool.submit(new Callable<List<String>>() {
                public List<String> call() {
                    List<String> numbers = new ArrayList<String>();
                    for (int n = 0; n < 100; n++) {
                        numbers.add(NoUtils.generateCUPPayNo());
                    }
                    return numbers;
                }
            }));
        }
        pool.shutdown();
        Set<String> numbers = new HashSet<String>();
        for (Future<List<String>> caller : callers) {
            numbers.addAll(caller.get());
        }
        assertEquals(400, numbers.size());
    }
}
