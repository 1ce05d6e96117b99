/*
 * Spring Data repository for ThirdCooperator rows; each finder is a query built from its method
 * name, with no hand-written queries.
 */
package com.nordatia.base.dao.third;

import com.nordatia.base.entity.third.ThirdCooperator;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * 第三方接入系统 Dao
 *
 */
@Repository
public interface ThirdCooperatorDao extends PagingAndSortingRepository<ThirdCooperator, Long>, JpaSpecificationExecutor<ThirdCooperator> {
    /**
     * Single-result finders return null on no match and throw when several rows match.
     */
    ThirdCooperator findByCode(String code);

    ThirdCooperator findByApiKey(String apiKey);

    ThirdCooperator findByAppKeyAndStatus(String appKey, int status);

    ThirdCooperator findByToken(String token);

    /**
     * An empty list comes back when no row has the status.
     */
    List<ThirdCooperator> findByStatus(int status);
}
