/*
 * Exercises DepartmentPriceService and DepartmentDao in a Spring test context. It saves a price
 * row for a fresh department id, lists and filters it, adjusts its usedNum and deletes it. It
 * evaluates isAllowUseOfServices against status and against model, city and sku limits, and it
 * checks the DAO lookup of departments by valetStatus. Filters are OP_field keys with string
 * values built by params.
 */
package com.nordatia.base.service.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordatia.base.ContextTestBase;
import com.nordatia.base.dao.system.DepartmentDao;
import com.nordatia.base.entity.system.Department;
import com.nordatia.base.entity.system.DepartmentPrice;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;

public class DepartmentPriceServiceTest extends ContextTestBase {

    @Autowired
    private DepartmentPriceService service;

    @Autowired
    private DepartmentDao departmentDao;

    @Test
    public void departmentPricesAreListedSearchedAndCounted() {
        // A fresh id per run, so the counts of 1 below refer to the row saved here.
        long departmentId = unique();
        DepartmentPrice price = new DepartmentPrice();
        price.setDepartmentId(departmentId);
        price.setType(DepartmentPrice.TYPE_SERVICES);
        price.setStatus(DepartmentPrice.STATUS_USABLE);
        price.setUsedNum(5);
        service.save(price);

        assertEquals(1, service.findList(departmentId).size());
        // With usedNum 5, LTE_usedNum 5 matches and LT_usedNum 5 does not, which pins down the
        // boundary of each operator.
        assertEquals(1, service.find(params("EQ_departmentId", String.valueOf(departmentId), "LTE_usedNum", "5")).size());
        assertEquals(0, service.find(params("EQ_departmentId", String.valueOf(departmentId), "LT_usedNum", "5")).size());
        assertEquals(1, service.findPage(params("EQ_departmentId", String.valueOf(departmentId)), new PageRequest(0, 10)).getTotalElements());
        // A negative amount lowers the count: 5 plus -2 gives 3.
        service.addUsedNum(price.getId(), -2);
        assertEquals(3, service.getDepartmentPrice(price.getId()).getUsedNum().intValue());
        service.delete(service.getDepartmentPrice(price.getId()));
        assertNull(service.getDepartmentPrice(price.getId()));
    }

    @Test
    public void serviceRulesCheckStatusTypeAndLimits() {
        DepartmentPrice price = new DepartmentPrice();
        price.setType(DepartmentPrice.TYPE_SERVICES);
        price.setStatus(DepartmentPrice.STATUS_USABLE);
        price.setLimitModels("3");
        price.setLimitCitys("110100");
        // Model 3 and city 110100 match the single-value limits. The null sku passes while no sku
        // limit is set.
        assertTrue(service.isAllowUseOfServices(price, 3L, "110100", null));
        // Model 4 is outside the model limit 3, so use is refused.
        assertFalse(service.isAllowUseOfServices(price, 4L, "110100", null));
        assertFalse(service.isAllowUseOfServices(price, 3L, "310100", null));
        // Once a sku limit of 9 is set, a null sku no longer passes.
        price.setLimitSkus("9");
        assertFalse(service.isAllowUseOfServices(price, 3L, "110100", null));
        price.setLimitSkus(null);
        // A disabled price is refused even though every limit matches.
        price.setStatus(DepartmentPrice.STATUS_DISABLE);
        assertFalse(service.isAllowUseOfServices(price, 3L, "110100", null));
    }

    @Test
    public void departmentsByValetStatus() {
        // unique() % 1000000 + 100 lies between 100 and 1000099. The query with valetStatus + 1 on
        // the last line must find nothing.
        int valetStatus = (int) (unique() % 1000000) + 100;
        Department department = new Department();
        department.setValetStatus(valetStatus);
        departmentDao.save(department);
        // The saved department must be the first row returned for its valetStatus.
        assertEquals(department.getId(), departmentDao.findByValetStatus(valetStatus).get(0).getId());
        assertEquals(0, departmentDao.findByValetStatus(valetStatus + 1).size());
    }
}
