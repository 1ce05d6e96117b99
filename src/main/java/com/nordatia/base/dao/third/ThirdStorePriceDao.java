/*
 * Spring Data repository for ThirdStorePrice rows, adding one name-built list query to the
 * inherited paging and Specification support.
 */
package com.nordatia.base.dao.third;

import com.nordatia.base.entity.third.ThirdStorePrice;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * 门店收费项目
 *
 */
@Repository
public interface ThirdStorePriceDao extends PagingAndSortingRepository<ThirdStorePrice, Long>, JpaSpecificationExecutor<ThirdStorePrice> {
    /**
     * Matches rows by store id; no match gives an empty list.
     */
    List<ThirdStorePrice> findByStoreId(Long storeId);

}
