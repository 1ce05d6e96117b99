/*
 * Spring Data repository for ThirdStore rows, adding two list queries built from method names to
 * the inherited paging and Specification support.
 */
package com.nordatia.base.dao.third;

import com.nordatia.base.entity.third.ThirdStore;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * 第三方门店 Dao
 *
 */
@Repository
public interface ThirdStoreDao extends PagingAndSortingRepository<ThirdStore, Long>, JpaSpecificationExecutor<ThirdStore> {
    /**
     * Either finder gives an empty list, not null, when no store matches.
     */
    List<ThirdStore> findByCityCode(String cityCode);

    List<ThirdStore> findByStatus(Integer status);
}
