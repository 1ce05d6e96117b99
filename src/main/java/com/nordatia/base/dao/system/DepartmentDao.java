package com.nordatia.base.dao.system;

import com.nordatia.base.entity.system.Department;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * Queries filter on the property named in the method, ValetStatus; the parameter name is ignored.
 */
@Repository
public interface DepartmentDao extends PagingAndSortingRepository<Department,Long>,JpaSpecificationExecutor<Department> {

    /**
     * 根据状态查询接口
     *
     * @param vaildStatus
     */
    List<Department> findByValetStatus(int vaildStatus);

}
