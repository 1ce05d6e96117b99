package com.nordatia.base.dao;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;
import org.springframework.data.repository.PagingAndSortingRepository;

/**
 * 通用JpaDao
 */
@NoRepositoryBean
public interface BaseDao<M, ID extends Serializable> extends PagingAndSortingRepository<M, ID>, JpaSpecificationExecutor<M> {

}
