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
     * The query filters on cityCode as named in the method; the parameter name city is ignored.
     */
    List<ThirdStore> findByCityCode(String city);

    List<ThirdStore> findByStatus(Integer status);
}
