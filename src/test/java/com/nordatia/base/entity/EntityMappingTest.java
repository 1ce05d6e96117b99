/*
 * Persists one CityConfig, one ThirdSKUSpecialPrice and one TradeRecord inside a transaction that
 * the Spring test framework rolls back at the end, then reloads each to check that its columns
 * round-trip.
 */
package com.nordatia.base.entity;

import static org.junit.Assert.assertEquals;

import com.nordatia.base.ContextTestBase;
import com.nordatia.base.entity.city.CityConfig;
import com.nordatia.base.entity.third.services.ThirdSKUSpecialPrice;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.junit.Test;
import org.springframework.transaction.annotation.Transactional;

public class EntityMappingTest extends ContextTestBase {

    @PersistenceContext
    private EntityManager entityManager;

    @Test
    @Transactional
    public void everyEntityMapsToItsTable() {
        CityConfig config = new CityConfig();
        config.setCityCode("110100");
        config.setMobileSlides("slides");
        ThirdSKUSpecialPrice special = new ThirdSKUSpecialPrice();
        special.setCustomerPrice(9.9);
        TradeRecord record = new TradeRecord();
        record.setPayType(TradeRecord.PAY_TYPE_CREDIT);
        record.setPayAmount(1.5);
        entityManager.persist(config);
        entityManager.persist(special);
        entityManager.persist(record);
        // flush forces the inserts and clear empties the persistence context, so the finds below
        // read from the database instead of returning the same cached instances.
        entityManager.flush();
        entityManager.clear();

        assertEquals("slides", entityManager.find(CityConfig.class, config.getId()).getMobileSlides());
        assertEquals(9.9, entityManager.find(ThirdSKUSpecialPrice.class, special.getId()).getCustomerPrice(), 0.0);
        assertEquals(1.5, entityManager.find(TradeRecord.class, record.getId()).getPayAmount(), 0.0);
        // A native query checks the raw pay_type column, expecting the credit pay type to be
        // stored as the number 40 in hko_trade_record.
        assertEquals(1, ((Number) entityManager.createNativeQuery("SELECT COUNT(*) FROM hko_trade_record WHERE id = ? AND pay_type = 40")
                .setParameter(1, record.getId()).getSingleResult()).intValue());
    }
}
