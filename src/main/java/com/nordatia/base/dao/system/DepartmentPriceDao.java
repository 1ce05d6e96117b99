/*
 * Spring Data repository for DepartmentPrice rows, which gets paging, sorting and Specification
 * queries from the interfaces it extends.
 */
package com.nordatia.base.dao.system;

import com.nordatia.base.entity.system.DepartmentPrice;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * 科室收费项目
 *
 */
@Repository
public interface DepartmentPriceDao extends PagingAndSortingRepository<DepartmentPrice, Long>, JpaSpecificationExecutor<DepartmentPrice> {
    /**
     * Built from the method name to match rows by department id; an empty list, never null, comes
     * back when nothing matches.
     */
    List<DepartmentPrice> findByDepartmentId(Long departmentId);
}
