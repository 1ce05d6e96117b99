/*
 * Stores and looks up the per-cooperator price of a SKU, with save, delete, id lookup and paged
 * search delegated to ThirdCooperatorSkuDao. getPriceBySkuIdAndCoopId is the one method with logic
 * of its own. It finds the row for a SKU and cooperator pair and returns that row's price.
 */
package com.nordatia.base.service.third;

import com.nordatia.base.dao.third.ThirdCooperatorSkuDao;
import com.nordatia.base.entity.third.ThirdCooperatorSku;
import com.nordatia.base.utils.springside.DynamicSpecifications;
import com.nordatia.base.utils.springside.SearchFilter;

import java.math.BigDecimal;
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
public class ThirdCooperatorSkuService {
	@Autowired
	private  ThirdCooperatorSkuDao thirdCooperatorSkuDao;
	
	public void save(ThirdCooperatorSku thirdCooperatorSku){
		thirdCooperatorSkuDao.save(thirdCooperatorSku);
	}
	
	public void delete(ThirdCooperatorSku thirdCooperatorSku){
		thirdCooperatorSkuDao.delete(thirdCooperatorSku);
	}
	
	public void delete(List<ThirdCooperatorSku> thirdCooperatorSkus){
		thirdCooperatorSkuDao.delete(thirdCooperatorSkus);
	}
	
	public ThirdCooperatorSku getThirdCooperatorSku(Long id){
		return thirdCooperatorSkuDao.findOne(id);
	}
	
	/**
     * 分页查询
     */
    public Page<ThirdCooperatorSku> findPage(Map<String, Object> searchParams, PageRequest pageRequest){
        // Request parameters become SearchFilter values, which are combined into a JPA
        // Specification and run with the given page request.
        Map<String, SearchFilter> filters = SearchFilter.parse(searchParams);
        Specification<ThirdCooperatorSku> spec = DynamicSpecifications.bySearchFilter(filters.values(), ThirdCooperatorSku.class);
        return thirdCooperatorSkuDao.findAll(spec, pageRequest);
    }
    
    /**
     * Returns null when no row matches the SKU and cooperator pair, so callers must check for null
     * before using the price.
     */
    public BigDecimal getPriceBySkuIdAndCoopId(Long skuId, Long coopId) {
    	ThirdCooperatorSku sku = thirdCooperatorSkuDao.findBySkuIdAndCoopId(skuId, coopId);
    	if(sku == null) {
    		return null;
    	}
		return sku.getPrice();
	}

}
