/*
 * Spring Data repository for ThirdCooperatorSku rows, with one name-built lookup on a pair of ids.
 */
package com.nordatia.base.dao.third;

import com.nordatia.base.entity.third.ThirdCooperatorSku;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * 合作方SKU Dao
 *
 */
@Repository
public interface ThirdCooperatorSkuDao extends PagingAndSortingRepository<ThirdCooperatorSku, Long>, JpaSpecificationExecutor<ThirdCooperatorSku> {
    /**
     * Both ids must match; null comes back when no row has the pair, and an exception when several
     * do.
     */
    ThirdCooperatorSku findBySkuIdAndCoopId(Long skuId, Long coopId);
}
