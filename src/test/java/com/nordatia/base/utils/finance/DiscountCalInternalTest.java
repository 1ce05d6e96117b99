/*
 * Checks DiscountCalInternal.divideEvenly, which splits a discount over items in proportion to
 * their prices and returns each item's share keyed by its id.
 */
package com.nordatia.base.utils.finance;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class DiscountCalInternalTest {

    /**
     * Builds a DiscountCal with a fixed id and price; the price string is parsed anew on each
     * call.
     */
    private static DiscountCal item(final String id, final String price) {
        return new DiscountCal() {
            public String getDiscountCalId() {
                return id;
            }

            public BigDecimal getDiscountCalPrice() {
                return new BigDecimal(price);
            }
        };
    }

    @Test
    public void sharesFollowThePricesAndTheRemainderGoesToTheDearest() {
        List<DiscountCal> items = Arrays.asList(item("a", "1.00"), item("b", "3.00"), item("c", "2.00"));
        // The prices 1, 3 and 2 total 6. Rounding down to cents, the 1.00 discount splits as 1/6 →
        // 0.16, 2/6 → 0.33 and 3/6 → 0.50, which sums to 0.99. The 0.01 left over goes to b, the
        // dearest item, making 0.51.
        HashMap<String, BigDecimal> shares = DiscountCalInternal.divideEvenly(items, new BigDecimal("1.00"));
        assertEquals(new BigDecimal("0.16"), shares.get("a"));
        assertEquals(new BigDecimal("0.51"), shares.get("b"));
        assertEquals(new BigDecimal("0.33"), shares.get("c"));
    }

    @Test
    public void oneItemTakesAllAndZeroesGiveZero() {
        // One item takes the whole amount with its scale kept, 5 rather than 5.00, since
        // BigDecimal.equals compares scale; a null list gives an empty map.
        assertEquals(new BigDecimal("5"), DiscountCalInternal.divideEvenly(Arrays.asList(item("a", "9.99")), new BigDecimal("5")).get("a"));
        assertEquals(0, DiscountCalInternal.divideEvenly(null, BigDecimal.ONE).size());

        // A zero discount gives every item BigDecimal.ZERO, including the item priced 0.
        HashMap<String, BigDecimal> none = DiscountCalInternal.divideEvenly(Arrays.asList(item("a", "0"), item("b", "2.00")), BigDecimal.ZERO);
        assertEquals(BigDecimal.ZERO, none.get("a"));
        assertEquals(BigDecimal.ZERO, none.get("b"));
    }
}
