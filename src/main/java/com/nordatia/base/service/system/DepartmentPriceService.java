/*
 * Manages department price records: saving, deleting and filtered queries through
 * DepartmentPriceDao. It also decides whether a price entry applies to a given service model, city
 * and SKU, and increments the entry's used count with SQL. isAllowUseOfServices takes an already
 * loaded entry and applies its checks in order, returning false at the first one that fails. The
 * status and type checks come first, then each non-blank limit list must contain the requested
 * value.
 */
package com.nordatia.base.service.system;

import com.nordatia.base.dao.system.DepartmentPriceDao;
import com.nordatia.base.entity.system.DepartmentPrice;
import com.nordatia.base.utils.springside.DynamicSpecifications;
import com.nordatia.base.utils.springside.SearchFilter;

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

/**
 * 部门价格Service
 *
 */
@Service
@Transactional
public class DepartmentPriceService {

	@Autowired
	private DepartmentPriceDao departmentPriceDao;
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	public void save(DepartmentPrice departmentPrice) {
		departmentPriceDao.save(departmentPrice);
	}

	public void delete(DepartmentPrice departmentPrice) {
		departmentPriceDao.delete(departmentPrice);
	}

	public void delete(List<DepartmentPrice> departmentPrices) {
		departmentPriceDao.delete(departmentPrices);
	}

	public DepartmentPrice getDepartmentPrice(Long id) {
		return departmentPriceDao.findOne(id);
	}
	
	public List<DepartmentPrice> find(Map<String, Object> searchParams) {
		Map<String, SearchFilter> filters = SearchFilter.parse(searchParams);
		Specification<DepartmentPrice> spec = DynamicSpecifications.bySearchFilter(filters.values(), DepartmentPrice.class);
		return departmentPriceDao.findAll(spec);
	}
	
	public Page<DepartmentPrice> findPage(Map<String, Object> searchParams, PageRequest pageRequest) {
		Map<String, SearchFilter> filters = SearchFilter.parse(searchParams);
		Specification<DepartmentPrice> spec = DynamicSpecifications.bySearchFilter(filters.values(), DepartmentPrice.class);
		return departmentPriceDao.findAll(spec, pageRequest);
	}
	
	public List<DepartmentPrice> findList(Long departmentId) {
		return departmentPriceDao.findByDepartmentId(departmentId);
	}

	/**
	 * departmentPrice must be non-null; servicesModelId must also be non-null whenever limitModels
	 * is set, since toString is called on it.
	 */
	public boolean isAllowUseOfServices(DepartmentPrice departmentPrice, Long servicesModelId, String cityCode, Long skuId) {
		if(departmentPrice.getStatus()!=DepartmentPrice.STATUS_USABLE){
			return false;
		}
		if(departmentPrice.getType()!=DepartmentPrice.TYPE_SERVICES){
			return false;
		}
		// A blank limit string means no restriction on that dimension; otherwise the value must
		// match an entry as text, so model id 12 must appear as "12".
		if(StringUtils.isNotBlank(departmentPrice.getLimitModels())){
			List<String> modelList = departmentPrice.getLimitModelList();
			if(!modelList.contains(servicesModelId.toString())){
				return false;
			}
		}
		if(StringUtils.isNotBlank(departmentPrice.getLimitCitys())){
			List<String> cityCodeList = departmentPrice.getLimitCityList();
			// cityCode is compared as given, without trimming or case changes.
			if(!cityCodeList.contains(cityCode)){
				return false;
			}
		}
		if(StringUtils.isNotBlank(departmentPrice.getLimitSkus())){
			List<String> skuList = departmentPrice.getLimitSkuList();
			// String.valueOf turns a null skuId into "null", so a null SKU passes only if that
			// text is listed.
			if(!skuList.contains(String.valueOf(skuId))){
				return false;
			}
		}
		return true;
	}

	public void addUsedNum(long id, int num) {
		// Adds num inside the database rather than reading and writing back the value; a negative
		// num lowers the count, and an unknown id updates no row, which goes unnoticed because the
		// row count is ignored.
		String sql = "UPDATE hko_system_department_price SET used_num=used_num+? WHERE id=?";
		jdbcTemplate.update(sql, new Object[]{num, id});
	}
}
