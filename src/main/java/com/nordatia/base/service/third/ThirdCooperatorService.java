/*
 * Transactional wrapper over ThirdCooperatorDao for saving and deleting cooperator records and for
 * finding them by id, status, API key, app key with status, code, or a paged search built from
 * request parameters. Most methods hand one call straight to the DAO. Only findPage first converts
 * its parameters into a query specification. Because the class is @Transactional, each public
 * method runs inside a transaction.
 */
package com.nordatia.base.service.third;

import com.nordatia.base.dao.third.ThirdCooperatorDao;
import com.nordatia.base.entity.third.ThirdCooperator;
import com.nordatia.base.utils.springside.DynamicSpecifications;
import com.nordatia.base.utils.springside.SearchFilter;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ThirdCooperatorService {
	@Autowired
	private  ThirdCooperatorDao thirdCooperatorDao;
	
	public void save(ThirdCooperator thirdCooperator){
		thirdCooperatorDao.save(thirdCooperator);
	}
	
	public void delete(ThirdCooperator thirdCooperator){
		thirdCooperatorDao.delete(thirdCooperator);
	}
	
	public void delete(List<ThirdCooperator> thirdCooperators){
		thirdCooperatorDao.delete(thirdCooperators);
	}
	
	public ThirdCooperator getThirdCooperator(Long id){
		return thirdCooperatorDao.findOne(id);
	}
	
	

	public List<ThirdCooperator> findByStatus(int status) {
		return thirdCooperatorDao.findByStatus(status);
	}

	/**
     * 根据Key查询
     */
	public ThirdCooperator getThirdCooperator(String apiKey) {
		return thirdCooperatorDao.findByApiKey(apiKey);
	}
	
	/**
	 * Matches on appKey and status together, unlike the apiKey overload above, which does not
	 * filter by status.
	 */
	public ThirdCooperator getThirdCooperator(String appKey, int status) {
		return thirdCooperatorDao.findByAppKeyAndStatus(appKey, status);
	}
	
	/**
     * 分页查询
     */
    public Page<ThirdCooperator> findPage(Map<String, Object> searchParams, PageRequest pageRequest){
        // Builds the JPA Specification from the parsed filter values; the PageRequest controls
        // page, size and sort.
        Map<String, SearchFilter> filters = SearchFilter.parse(searchParams);
        Specification<ThirdCooperator> spec = DynamicSpecifications.bySearchFilter(filters.values(), ThirdCooperator.class);
        return thirdCooperatorDao.findAll(spec, pageRequest);
    }

	public List<ThirdCooperator> findAll() {
		// Loads every cooperator in one list, with no paging or filter.
		return (List<ThirdCooperator>) thirdCooperatorDao.findAll();
	}

	public ThirdCooperator findCooperatorByCode(String code) {
		return thirdCooperatorDao.findByCode(code);
	}
}
