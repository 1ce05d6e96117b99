/*
 * Checks that the price lookup by sku id and cooperator id returns the stored price, or null when
 * no row matches, including after the row is deleted.
 */
package com.nordatia.base.service.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nordatia.base.ContextTestBase;
import com.nordatia.base.entity.third.ThirdCooperatorSku;

import java.math.BigDecimal;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

public class ThirdCooperatorSkuServiceTest extends ContextTestBase {

    @Autowired
    private ThirdCooperatorSkuService service;

    @Test
    public void theSkuPriceOrNullWhenNone() {
        long coopId = unique();
        ThirdCooperatorSku sku = new ThirdCooperatorSku();
        sku.setCoopId(coopId);
        sku.setSkuId(7L);
        sku.setPrice(new BigDecimal("12.50"));
        service.save(sku);

        // compareTo ignores scale, so a stored 12.50 equals 12.5 whatever scale the value comes
        // back with.
        assertEquals(0, new BigDecimal("12.5").compareTo(service.getPriceBySkuIdAndCoopId(7L, coopId)));
        // Sku 8 has no row for this cooperator.
        assertNull(service.getPriceBySkuIdAndCoopId(8L, coopId));
        assertEquals(1, service.findPage(params("EQ_coopId", String.valueOf(coopId)), new PageRequest(0, 10)).getTotalElements());

        service.delete(service.getThirdCooperatorSku(sku.getId()));
        assertNull(service.getPriceBySkuIdAndCoopId(7L, coopId));
    }
}
