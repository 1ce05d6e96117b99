/*
 * Spring Data repository for ThirdCooperatorPrice rows, with paging, sorting and Specification
 * queries gained from its parent interfaces.
 */
package com.nordatia.base.dao.third;

import com.nordatia.base.entity.third.ThirdCooperatorPrice;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * 第三方合作方收费项目
 *
 */
@Repository
public interface ThirdCooperatorPriceDao extends PagingAndSortingRepository<ThirdCooperatorPrice, Long>, JpaSpecificationExecutor<ThirdCooperatorPrice> {
    /**
     * Query built from the name, matching on cooperator id; no match gives an empty list.
     */
    List<ThirdCooperatorPrice> findByCooperatorId(Long cooperatorId);
}
