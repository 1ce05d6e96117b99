/*
 * Decides whether a store's price entry may be applied to a service or product order, and raises
 * its used count. It also offers DAO-backed save, delete, id lookup, list by store and paged
 * search. Both checks are chains of guard clauses that return false at the first failed rule, and
 * a blank limit string leaves that dimension open. The counter is updated with direct SQL through
 * JdbcTemplate rather than through the entity.
 */
package com.nordatia.base.service.third;

import com.nordatia.base.dao.third.ThirdStorePriceDao;
import com.nordatia.base.entity.third.ThirdStorePrice;
import com.nordatia.base.utils.DateUtils;
import com.nordatia.base.utils.springside.DynamicSpecifications;
import com.nordatia.base.utils.springside.SearchFilter;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ThirdStorePriceService {
	@Autowired
	private  ThirdStorePriceDao thirdStorePriceDao;
	/**
	 * Used only by addUsedNum for in-place counter updates.
	 */
	@Autowired
    private JdbcTemplate jdbcTemplate;
	
	public void save(ThirdStorePrice thirdStorePrice){
		thirdStorePriceDao.save(thirdStorePrice);
	}
	
	public void delete(ThirdStorePrice thirdStorePrice){
		thirdStorePriceDao.delete(thirdStorePrice);
	}
	
	public void delete(List<ThirdStorePrice> thirdStorePrices){
		thirdStorePriceDao.delete(thirdStorePrices);
	}
	
	public ThirdStorePrice getThirdStorePrice(Long id){
		return thirdStorePriceDao.findOne(id);
	}
	/**
     * 分页查询
     */
    public Page<ThirdStorePrice> findPage(Map<String, Object> searchParams, PageRequest pageRequest){
        // Parsed filter values are turned into a JPA Specification, and the PageRequest supplies
        // page, size and sort.
        Map<String, SearchFilter> filters = SearchFilter.parse(searchParams);
        Specification<ThirdStorePrice> spec = DynamicSpecifications.bySearchFilter(filters.values(), ThirdStorePrice.class);
        return thirdStorePriceDao.findAll(spec, pageRequest);
    }

	public List<ThirdStorePrice> findList(Long storeId) {
		return thirdStorePriceDao.findByStoreId(storeId);
	}
	
	/**
	 * Returns true when the entry has usable status and service type, its model, city and SKU
	 * limits match, the order deadline has not passed and the service time falls within the
	 * service deadline. servicesModelId must be non-null when model limits are set.
	 */
	public boolean isAllowUseOfServices(ThirdStorePrice storePrice, Long servicesModelId, String cityCode, Long skuId, Date servicesTime){
		if(storePrice.getStatus() != ThirdStorePrice.STATUS_USABLE){
			return false;
		}
		if(storePrice.getType() != ThirdStorePrice.TYPE_SERVICES){
			return false;
		}
		// A blank limit string skips this check. Otherwise the id is compared as text, e.g. model
		// id 7 matches the entry "7".
		if (StringUtils.isNotBlank(storePrice.getLimitModels())) {
			List<String> modelList = storePrice.getLimitModelList();
			if(!modelList.contains(servicesModelId.toString())){
				return false;
			}
		}
		if(StringUtils.isNotBlank(storePrice.getLimitCitys())){
			List<String> cityCodeList = storePrice.getLimitCityList();
			if(!cityCodeList.contains(cityCode)){
				return false;
			}
		}
		if(StringUtils.isNotBlank(storePrice.getLimitSkus())){
			List<String> skuList = storePrice.getLimitSkuList();
			if(!skuList.contains(String.valueOf(skuId))){
				return false;
			}
		}
		// The order deadline uses the current clock: once now is past DateUtils.getDayEnd of the
		// order end date, the entry is refused. A null order end date means there is no deadline.
		if(storePrice.getOrderEndDate() != null && new Date().getTime() > DateUtils.getDayEnd(storePrice.getOrderEndDate()).getTime()){
			return false;
		}
		// With a service end date set, a null servicesTime is refused, and a later time than
		// getDayEnd of that date is refused too.
		if(storePrice.getServiceEndDate()!=null){
			if(servicesTime == null){
				return false;
			}
			if(servicesTime.getTime() > DateUtils.getDayEnd(storePrice.getServiceEndDate()).getTime()){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Product-type counterpart, applying the type, model, city, SKU and order-date guards in the
	 * same order.
	 */
	public boolean isAllowUseOfProduct(ThirdStorePrice storePrice, Long productModelId, String cityCode, Long skuId){
		if(storePrice.getType() != ThirdStorePrice.TYPE_PRODUCT){
			return false;
		}
		if (StringUtils.isNotBlank(storePrice.getLimitModels())) {
			List<String> modelList = storePrice.getLimitModelList();
			if(!modelList.contains(productModelId.toString())){
				return false;
			}
		}
		if(StringUtils.isNotBlank(storePrice.getLimitCitys())){
			List<String> cityCodeList = storePrice.getLimitCityList();
			if(!cityCodeList.contains(cityCode)){
				return false;
			}
		}
		if(StringUtils.isNotBlank(storePrice.getLimitSkus())){
			List<String> skuList = storePrice.getLimitSkuList();
			if(!skuList.contains(String.valueOf(skuId))){
				return false;
			}
		}
		if(storePrice.getOrderEndDate() != null && new Date().getTime() > DateUtils.getDayEnd(storePrice.getOrderEndDate()).getTime()){
			return false;
		}
		return true;
	}

	/**
	 * The database adds num to the row's current used_num in one UPDATE, so a negative num would
	 * lower it. An unknown id changes no row.
	 */
	public void addUsedNum(long id, int num) {
		String sql="UPDATE hko_third_store_price SET used_num=used_num+? WHERE id=?";
		jdbcTemplate.update(sql,num,id);
		
	}

}
