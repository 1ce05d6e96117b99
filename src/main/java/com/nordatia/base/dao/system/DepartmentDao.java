package com.nordatia.base.dao.system;

import com.nordatia.base.entity.system.Department;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

/**
 * 部门（渠道） Dao
 */
@Repository
public interface DepartmentDao extends PagingAndSortingRepository<Department,Long>,JpaSpecificationExecutor<Department> {

    /**
     * 根据状态查询接口
     *
     * @param valetStatus
     */
    List<Department> findByValetStatus(int valetStatus);

}
