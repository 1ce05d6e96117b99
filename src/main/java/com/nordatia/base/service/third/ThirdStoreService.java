/*
 * Transactional wrapper over ThirdStoreDao for saving, deleting and looking up stores by id or
 * city code, listing stores with a fixed status, and a paged search built from request parameters.
 * All methods except findPage hand one call straight to the DAO.
 */
package com.nordatia.base.service.third;

import com.nordatia.base.dao.third.ThirdStoreDao;
import com.nordatia.base.entity.third.ThirdStore;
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
public class ThirdStoreService {
	@Autowired
	private  ThirdStoreDao thirdStoreDao;
	
	public void save(ThirdStore thirdStore){
		thirdStoreDao.save(thirdStore);
	}
	
	public void delete(ThirdStore thirdStore){
		thirdStoreDao.delete(thirdStore);
	}
	
	public void delete(List<ThirdStore> thirdStores){
		thirdStoreDao.delete(thirdStores);
	}
	
	public ThirdStore getThirdStore(Long id){
		return thirdStoreDao.findOne(id);
	}
	
	/**
     * 分页查询
     */
    public Page<ThirdStore> findPage(Map<String, Object> searchParams, PageRequest pageRequest){
        // Request parameters become SearchFilter values, which are combined into a JPA
        // Specification and run with the given page, size and sort.
        Map<String, SearchFilter> filters = SearchFilter.parse(searchParams);
        Specification<ThirdStore> spec = DynamicSpecifications.bySearchFilter(filters.values(), ThirdStore.class);
        return thirdStoreDao.findAll(spec, pageRequest);
    }

	public List<ThirdStore> findByCityCode(String cityCode) {
		return thirdStoreDao.findByCityCode(cityCode);
	}

	public List<ThirdStore> findOfUsable() {
		// Passes the literal status 0 to the DAO, so only stores whose status is 0 are returned.
		return thirdStoreDao.findByStatus(0);
	}

}
