/*
 * Tests ThirdCooperatorService in a Spring test context. A saved cooperator must be found by id,
 * by api key, by app key together with status, by code and by status. Page search filters on
 * LIKE_code and EQ_status given as strings. The helper cooperator(code, status) saves at once and
 * derives the keys api-code and app-code from the code.
 */
package com.nordatia.base.service.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordatia.base.ContextTestBase;
import com.nordatia.base.entity.third.ThirdCooperator;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

public class ThirdCooperatorServiceTest extends ContextTestBase {

    @Autowired
    private ThirdCooperatorService service;

    private ThirdCooperator cooperator(String code, int status) {
        ThirdCooperator cooperator = new ThirdCooperator();
        cooperator.setCode(code);
        cooperator.setApiKey("api-" + code);
        cooperator.setAppKey("app-" + code);
        cooperator.setStatus(status);
        service.save(cooperator);
        return cooperator;
    }

    @Test
    public void cooperatorsAreFoundByKeysCodeAndStatus() {
        String code = "C" + unique();
        // A status between 100 and 100099 that is unlikely to be shared with another run's rows,
        // so findByStatus should count only this one.
        int status = (int) (unique() % 100000) + 100;
        ThirdCooperator saved = cooperator(code, status);

        assertEquals(code, service.getThirdCooperator(saved.getId()).getCode());
        assertEquals(saved.getId(), service.getThirdCooperator("api-" + code).getId());
        // The app key lookup also matches the status: the same key with status + 1 gives null.
        assertEquals(saved.getId(), service.getThirdCooperator("app-" + code, status).getId());
        assertNull(service.getThirdCooperator("app-" + code, status + 1));
        assertEquals(saved.getId(), service.findCooperatorByCode(code).getId());
        assertEquals(1, service.findByStatus(status).size());
        assertTrue(service.findAll().stream().anyMatch(c -> c.getId().equals(saved.getId())));

        service.delete(saved);
        assertNull(service.findCooperatorByCode(code));
    }

    @Test
    public void pageSearchTakesRequestStrings() {
        String code = "P" + unique();
        int status = (int) (unique() % 100000) + 100;
        ThirdCooperator first = cooperator(code + "a", status);
        ThirdCooperator second = cooperator(code + "b", status);
        // The third row shares the code prefix but has a different status.
        cooperator(code + "c", status + 1);

        // The page size is 1, so the total counts both matches while the content holds only one.
        Page<ThirdCooperator> page = service.findPage(params("LIKE_code", code, "EQ_status", String.valueOf(status)), new PageRequest(0, 1));
        assertEquals(2, page.getTotalElements());
        assertEquals(1, page.getContent().size());
        // An empty EQ_status value drops that condition, so all three rows with the prefix match.
        assertEquals(3, service.findPage(params("LIKE_code", code, "EQ_status", ""), new PageRequest(0, 10)).getTotalElements());

        // Deleting a list removes both rows, leaving only the c row.
        service.delete(Arrays.asList(first, second));
        assertEquals(1, service.findPage(params("LIKE_code", code), new PageRequest(0, 10)).getTotalElements());
    }
}
