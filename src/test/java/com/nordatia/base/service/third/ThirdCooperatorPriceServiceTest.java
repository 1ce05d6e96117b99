/*
 * Tests ThirdCooperatorPriceService in a Spring test context. It covers stored prices by
 * cooperator id, name and total filters, usedNum arithmetic, deletion, and the rules in
 * isAllowUseOfServices and isAllowUseOfProduct. The helper price(type) builds an unsaved, usable
 * price with 0 of 10 used. The rule tests change one field of it at a time between assertions. The
 * services rules look at status, type, model, city and sku limits, the given day against the
 * service end date, the order end date and the remaining quota. The product test shows those rules
 * ignore status and quota but check type, city and the order end date.
 */
package com.nordatia.base.service.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordatia.base.ContextTestBase;
import com.nordatia.base.entity.third.ThirdCooperatorPrice;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

public class ThirdCooperatorPriceServiceTest extends ContextTestBase {

    @Autowired
    private ThirdCooperatorPriceService service;

    /**
     * Baseline for every case: usable, usedNum 0, totalNum 10, and no limits or dates set.
     */
    private static ThirdCooperatorPrice price(int type) {
        ThirdCooperatorPrice price = new ThirdCooperatorPrice();
        price.setType(type);
        price.setStatus(ThirdCooperatorPrice.STATUS_USABLE);
        price.setUsedNum(0);
        price.setTotalNum(10);
        return price;
    }

    @Test
    public void pricesAreListedSearchedAndCounted() {
        long cooperatorId = unique();
        ThirdCooperatorPrice price = price(ThirdCooperatorPrice.TYPE_SERVICES);
        price.setName("price-" + cooperatorId);
        price.setCooperatorId(cooperatorId);
        service.save(price);

        assertEquals(1, service.findList(cooperatorId).size());
        // Another fresh id has no rows at all.
        assertEquals(0, service.findList(unique()).size());
        // totalNum 10 passes GTE_totalNum 10 but fails GT_totalNum 10.
        assertEquals(1, service.findPage(params("LIKE_name", "price-" + cooperatorId, "GTE_totalNum", "10"), new PageRequest(0, 10)).getTotalElements());
        assertEquals(0, service.findPage(params("LIKE_name", "price-" + cooperatorId, "GT_totalNum", "10"), new PageRequest(0, 10)).getTotalElements());
        // Two more rows share the name, with totalNum 5 and 15 and no cooperator id, one on each
        // side of the first row's 10.
        for (int totalNum : new int[] {5, 15}) {
            ThirdCooperatorPrice other = price(ThirdCooperatorPrice.TYPE_SERVICES);
            other.setName("price-" + cooperatorId);
            other.setTotalNum(totalNum);
            service.save(other);
        }
        // Both bounds apply together. Only totalNum 10 falls in the range 8 to 12, so the window
        // holds just the first row.
        List<ThirdCooperatorPrice> window = service.findPage(params("LIKE_name", "price-" + cooperatorId,
                "GTE_totalNum", "8", "LTE_totalNum", "12"), new PageRequest(0, 10)).getContent();
        assertEquals(1, window.size());
        assertEquals(price.getId(), window.get(0).getId());

        // From 0, adding 3 gives 3, and subtracting 1 next gives 2.
        service.addUsedNum(price.getId(), 3);
        assertEquals(3, service.getThirdCooperatorPrice(price.getId()).getUsedNum().intValue());
        service.minusUsedNum(price.getId(), 1);
        assertEquals(2, service.getThirdCooperatorPrice(price.getId()).getUsedNum().intValue());

        service.delete(service.getThirdCooperatorPrice(price.getId()));
        assertNull(service.getThirdCooperatorPrice(price.getId()));
    }

    @Test
    public void serviceRulesCheckStatusTypeLimitsDatesAndQuota() {
        Date today = new Date();
        ThirdCooperatorPrice price = price(ThirdCooperatorPrice.TYPE_SERVICES);
        // Limits are comma-separated lists, so model 2 matches 1,2.
        price.setLimitModels("1,2");
        price.setLimitCitys("110100");
        price.setLimitSkus("7");
        price.setOrderEndDate(today);
        price.setServiceEndDate(today);
        // A service end date equal to the given day still passes.
        assertTrue(service.isAllowUseOfServices(price, 2L, "110100", 7L, today));

        assertFalse(service.isAllowUseOfServices(price, 3L, "110100", 7L, today));
        assertFalse(service.isAllowUseOfServices(price, 2L, "310100", 7L, today));
        // With a sku limit set, a null sku is refused; on the next line a null day is refused too.
        assertFalse(service.isAllowUseOfServices(price, 2L, "110100", null, today));
        assertFalse(service.isAllowUseOfServices(price, 2L, "110100", 7L, null));
        // A day after the service end date is refused.
        assertFalse(service.isAllowUseOfServices(price, 2L, "110100", 7L, DateUtils.addDays(today, 1)));

        // usedNum 10 of totalNum 10 leaves no quota and is refused; the next line sets 9, leaving
        // one.
        price.setUsedNum(10);
        assertFalse(service.isAllowUseOfServices(price, 2L, "110100", 7L, today));
        price.setUsedNum(9);
        // An order end date of yesterday is refused even with quota left and every limit matching.
        price.setOrderEndDate(DateUtils.addDays(today, -1));
        assertFalse(service.isAllowUseOfServices(price, 2L, "110100", 7L, today));
        // The order date is cleared so that only the disabled status can cause this refusal.
        price.setOrderEndDate(null);
        price.setStatus(ThirdCooperatorPrice.STATUS_DISABLE);
        assertFalse(service.isAllowUseOfServices(price, 2L, "110100", 7L, today));
        price.setStatus(ThirdCooperatorPrice.STATUS_USABLE);
        // A product-type price is refused by the services rules.
        price.setType(ThirdCooperatorPrice.TYPE_PRODUCT);
        assertFalse(service.isAllowUseOfServices(price, 2L, "110100", 7L, today));
    }

    @Test
    public void productRulesCheckTypeLimitsAndOrderDateOnly() {
        // Disabled and fully used, yet allowed below, because the product rules skip status and
        // quota.
        ThirdCooperatorPrice price = price(ThirdCooperatorPrice.TYPE_PRODUCT);
        price.setStatus(ThirdCooperatorPrice.STATUS_DISABLE);
        price.setUsedNum(10);
        price.setLimitCitys("110100,310100");
        // City 310100 is in the list 110100,310100. The null model and sku pass because no model
        // or sku limit is set.
        assertTrue(service.isAllowUseOfProduct(price, null, "310100", null));
        assertFalse(service.isAllowUseOfProduct(price, null, "440100", null));
        // An order end date of yesterday refuses product use as well.
        price.setOrderEndDate(DateUtils.addDays(new Date(), -1));
        assertFalse(service.isAllowUseOfProduct(price, null, "310100", null));
        // A services-type price is refused by the product rules.
        assertFalse(service.isAllowUseOfProduct(price(ThirdCooperatorPrice.TYPE_SERVICES), null, null, null));
    }
}
