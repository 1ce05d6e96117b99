/*
 * Tests ThirdStoreService and ThirdStorePriceService in a Spring test context. Stores are found by
 * city code, by usable status and by page filter. Store price rows are listed, counted, updated
 * and deleted. The rules of isAllowUseOfServices and isAllowUseOfProduct are also checked for
 * store prices. Unlike cooperator prices, a store price with its quota used up can still be
 * allowed, and product use does not depend on status.
 */
package com.nordatia.base.service.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordatia.base.ContextTestBase;
import com.nordatia.base.entity.third.ThirdStore;
import com.nordatia.base.entity.third.ThirdStorePrice;

import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

public class ThirdStoreServiceTest extends ContextTestBase {

    @Autowired
    private ThirdStoreService stores;

    @Autowired
    private ThirdStorePriceService prices;

    private ThirdStore store(String cityCode, int status) {
        ThirdStore store = new ThirdStore();
        store.setCityCode(cityCode);
        store.setStatus(status);
        stores.save(store);
        return store;
    }

    @Test
    public void storesByCityAndUsable() {
        String city = "C" + unique();
        // findOfUsable counts status 0 as usable and leaves out status 1.
        ThirdStore usable = store(city, 0);
        ThirdStore disabled = store(city, 1);

        // findByCityCode returns both stores whatever their status.
        assertEquals(2, stores.findByCityCode(city).size());
        assertTrue(stores.findOfUsable().stream().anyMatch(s -> s.getId().equals(usable.getId())));
        assertFalse(stores.findOfUsable().stream().anyMatch(s -> s.getId().equals(disabled.getId())));
        // EQ_status 1 keeps only the disabled store.
        assertEquals(1, stores.findPage(params("EQ_cityCode", city, "EQ_status", "1"), new PageRequest(0, 10)).getTotalElements());

        stores.delete(stores.getThirdStore(disabled.getId()));
        assertEquals(1, stores.findByCityCode(city).size());
    }

    @Test
    public void storePricesAreListedSearchedAndCounted() {
        long storeId = unique();
        ThirdStorePrice price = new ThirdStorePrice();
        price.setStoreId(storeId);
        price.setType(ThirdStorePrice.TYPE_SERVICES);
        price.setStatus(ThirdStorePrice.STATUS_USABLE);
        price.setUsedNum(0);
        prices.save(price);

        assertEquals(1, prices.findList(storeId).size());
        assertEquals(1, prices.findPage(params("EQ_storeId", String.valueOf(storeId)), new PageRequest(0, 10)).getTotalElements());
        // From 0, adding 2 gives 2.
        prices.addUsedNum(price.getId(), 2);
        assertEquals(2, prices.getThirdStorePrice(price.getId()).getUsedNum().intValue());
        prices.delete(prices.getThirdStorePrice(price.getId()));
        assertNull(prices.getThirdStorePrice(price.getId()));
    }

    @Test
    public void storePriceRulesHaveNoQuota() {
        Date today = new Date();
        ThirdStorePrice price = new ThirdStorePrice();
        price.setType(ThirdStorePrice.TYPE_SERVICES);
        price.setStatus(ThirdStorePrice.STATUS_USABLE);
        // usedNum equals totalNum, yet services use is still allowed below, so store prices do not
        // check quota.
        price.setUsedNum(10);
        price.setTotalNum(10);
        price.setLimitSkus("7");
        price.setServiceEndDate(today);
        // The null model and city pass because no model or city limit is set; sku 7 matches the
        // limit.
        assertTrue(prices.isAllowUseOfServices(price, null, null, 7L, today));
        assertFalse(prices.isAllowUseOfServices(price, null, null, 8L, today));
        assertFalse(prices.isAllowUseOfServices(price, null, null, 7L, DateUtils.addDays(today, 1)));
        // A services-type price is refused by the product rules.
        assertFalse(prices.isAllowUseOfProduct(price, null, null, 7L));

        price.setType(ThirdStorePrice.TYPE_PRODUCT);
        // Disabled, yet product use is allowed below, while the services rules refuse this
        // product-type price.
        price.setStatus(ThirdStorePrice.STATUS_DISABLE);
        assertTrue(prices.isAllowUseOfProduct(price, null, null, 7L));
        assertFalse(prices.isAllowUseOfServices(price, null, null, 7L, today));
    }
}
