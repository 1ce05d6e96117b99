/*
 * Decides whether a cooperator's price entry may be applied to a service or product order, and
 * moves its used count up or down, next to plain save, delete, id lookup, list by cooperator and
 * paged search through ThirdCooperatorPriceDao. Both isAllowUse checks are chains of guard clauses
 * that return false at the first rule that fails. A blank limit string leaves that dimension open.
 * Usage counts are changed with direct SQL through JdbcTemplate, so the change goes straight to
 * the table row without loading the entity.
 */
package com.nordatia.base.service.third;

import com.nordatia.base.dao.third.ThirdCooperatorPriceDao;
import com.nordatia.base.entity.third.ThirdCooperatorPrice;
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
public class ThirdCooperatorPriceService {
	@Autowired
	private  ThirdCooperatorPriceDao thirdCooperatorPriceDao;
	/**
	 * Used only by addUsedNum and minusUsedNum for in-place counter updates.
	 */
	@Autowired
    private JdbcTemplate jdbcTemplate;
	
	public void save(ThirdCooperatorPrice thirdCooperatorPrice){
		thirdCooperatorPriceDao.save(thirdCooperatorPrice);
	}
	
	public void delete(ThirdCooperatorPrice thirdCooperatorPrice){
		thirdCooperatorPriceDao.delete(thirdCooperatorPrice);
	}
	
	public void delete(List<ThirdCooperatorPrice> thirdCooperatorPrices){
		thirdCooperatorPriceDao.delete(thirdCooperatorPrices);
	}
	
	public ThirdCooperatorPrice getThirdCooperatorPrice(Long id){
		return thirdCooperatorPriceDao.findOne(id);
	}
	/**
     * 分页查询
     */
    public Page<ThirdCooperatorPrice> findPage(Map<String, Object> searchParams, PageRequest pageRequest){
        // Turns the request's search parameters into SearchFilter objects keyed by name; only the
        // values go into the JPA Specification, while the PageRequest supplies page, size and
        // sort.
        Map<String, SearchFilter> filters = SearchFilter.parse(searchParams);
        Specification<ThirdCooperatorPrice> spec = DynamicSpecifications.bySearchFilter(filters.values(), ThirdCooperatorPrice.class);
        return thirdCooperatorPriceDao.findAll(spec, pageRequest);
    }

	public List<ThirdCooperatorPrice> findList(Long cooperatorId) {
		return thirdCooperatorPriceDao.findByCooperatorId(cooperatorId);
	}
	
	/**
	 * Returns true only when every check passes: usable status, service type, the model, city and
	 * SKU limits, the order deadline, the service deadline, and remaining quota. servicesModelId
	 * must be non-null when model limits are set, because toString is called on it.
	 */
	public boolean isAllowUseOfServices(ThirdCooperatorPrice cooperatorPrice, Long servicesModelId, String cityCode, Long skuId, Date servicesTime){
		if(cooperatorPrice.getStatus() != ThirdCooperatorPrice.STATUS_USABLE){
			return false;
		}
		if(cooperatorPrice.getType() != ThirdCooperatorPrice.TYPE_SERVICES){
			return false;
		}
		// A blank limit string skips this check, so such an entry accepts any model. Otherwise the
		// id is matched as text against the list, e.g. id 12 matches the entry "12".
		if (StringUtils.isNotBlank(cooperatorPrice.getLimitModels())) {
			List<String> modelList = cooperatorPrice.getLimitModelList();
			if(!modelList.contains(servicesModelId.toString())){
				return false;
			}
		}
		if(StringUtils.isNotBlank(cooperatorPrice.getLimitCitys())){
			List<String> cityCodeList = cooperatorPrice.getLimitCityList();
			if(!cityCodeList.contains(cityCode)){
				return false;
			}
		}
		if(StringUtils.isNotBlank(cooperatorPrice.getLimitSkus())){
			List<String> skuList = cooperatorPrice.getLimitSkuList();
			// String.valueOf turns a null skuId into the text "null" here instead of throwing.
			if(!skuList.contains(String.valueOf(skuId))){
				return false;
			}
		}
		// Compares the current clock, not the service time, with DateUtils.getDayEnd of the order
		// end date. A null order end date means there is no ordering deadline.
		if(cooperatorPrice.getOrderEndDate() != null && new Date().getTime() > DateUtils.getDayEnd(cooperatorPrice.getOrderEndDate()).getTime()){
			return false;
		}
		// When a service end date is set, servicesTime is required and must not be later than
		// getDayEnd of that date. With no service end date, servicesTime may be null.
		if(cooperatorPrice.getServiceEndDate()!=null){
			if(servicesTime == null){
				return false;
			}
			if(servicesTime.getTime() > DateUtils.getDayEnd(cooperatorPrice.getServiceEndDate()).getTime()){
				return false;
			}
		}
		
		// Quota check: usedNum 4 with totalNum 5 allows use, while 5 with 5 does not.
		if(cooperatorPrice.getUsedNum().intValue() < cooperatorPrice.getTotalNum().intValue()){
			return true;
		}
		return false;
		
	
	}
	
	/**
	 * Product-type counterpart of the service check, applying the type, model, city, SKU and
	 * order-date guards in the same order.
	 */
	public boolean isAllowUseOfProduct(ThirdCooperatorPrice cooperatorPrice,Long productModeId, String cityCode,Long skuId){
		if(cooperatorPrice.getType() != ThirdCooperatorPrice.TYPE_PRODUCT){
			return false;
		}
		if (StringUtils.isNotBlank(cooperatorPrice.getLimitModels())) {
			List<String> modelList = cooperatorPrice.getLimitModelList();
			if(!modelList.contains(productModeId.toString())){
				return false;
			}
		}
		if(StringUtils.isNotBlank(cooperatorPrice.getLimitCitys())){
			List<String> cityCodeList = cooperatorPrice.getLimitCityList();
			if(!cityCodeList.contains(cityCode)){
				return false;
			}
		}
		if(StringUtils.isNotBlank(cooperatorPrice.getLimitSkus())){
			List<String> skuList = cooperatorPrice.getLimitSkuList();
			if(!skuList.contains(String.valueOf(skuId))){
				return false;
			}
		}
		if(cooperatorPrice.getOrderEndDate() != null && new Date().getTime() > DateUtils.getDayEnd(cooperatorPrice.getOrderEndDate()).getTime()){
			return false;
		}
		
		return true;	
		
	
	}

	/**
	 * The addition is done by the database on the row's current value in one UPDATE, not read and
	 * written back in Java. If the id matches no row, nothing changes.
	 */
	public void addUsedNum(long id,int num) {
		String sql="UPDATE hko_third_cooperator_price SET used_num=used_num+? WHERE id=?";
		jdbcTemplate.update(sql,num,id);
	}
	
	/**
	 * Reuses the adding statement with a negated count, e.g. num 2 subtracts 2 from used_num. This
	 * SQL applies no lower bound.
	 */
	public void minusUsedNum(long id,int num) {
		String sql="UPDATE hko_third_cooperator_price SET used_num=used_num+? WHERE id=?";
		jdbcTemplate.update(sql,-num,id);
	}

}
