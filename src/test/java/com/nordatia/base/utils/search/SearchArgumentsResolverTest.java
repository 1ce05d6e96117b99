/*
 * Sends a request through MockMvc to check that SearchArgumentsResolver turns search_ parameters
 * into a Search argument. Through DynamicSpecifications, that Search's filters query
 * ThirdCooperatorPrice rows. Three rows are saved around a unique name, and the filters must leave
 * only the later row with that exact name.
 */
package com.nordatia.base.utils.search;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.nordatia.base.ContextTestBase;
import com.nordatia.base.dao.third.ThirdCooperatorPriceDao;
import com.nordatia.base.entity.third.ThirdCooperatorPrice;
import com.nordatia.base.utils.DateUtils;
import com.nordatia.base.utils.springside.DynamicSpecifications;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.stereotype.Controller;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

public class SearchArgumentsResolverTest extends ContextTestBase {

    @Autowired
    private ThirdCooperatorPriceDao dao;

    /**
     * The controller is an inner, non-static class so it can use the test's autowired dao. It
     * answers with the match count and the first match's id.
     */
    @Controller
    public class PriceController {
        @RequestMapping("/prices")
        @ResponseBody
        public String prices(Search search) {
            Page<ThirdCooperatorPrice> page = dao.findAll(DynamicSpecifications.bySearchFilter(search.values(), ThirdCooperatorPrice.class), new PageRequest(0, 10));
            // When nothing matches, get(0) throws, so the request fails rather than answering 0.
            return page.getTotalElements() + ":" + page.getContent().get(0).getId();
        }
    }

    private ThirdCooperatorPrice price(String name, String createTime) {
        ThirdCooperatorPrice price = new ThirdCooperatorPrice();
        price.setName(name);
        price.setCreateTime(DateUtils.convertToDate(createTime));
        return dao.save(price);
    }

    @Test
    public void requestParametersReachTheControllerAsASearch() throws Exception {
        String name = "search-" + unique();
        price(name, "2020-01-01");
        ThirdCooperatorPrice later = price(name, "2020-01-10");
        price("other-" + name, "2020-01-10");

        // standaloneSetup builds no web context, so the resolver for the Search parameter has to
        // be registered by hand.
        MockMvc mvc = MockMvcBuilders.standaloneSetup(new PriceController()).setCustomArgumentResolvers(new SearchArgumentsResolver()).build();
        // search_EQ_name keeps only exact matches, which drops the "other-" row.
        // search_GTEdate_createTime on 2020-01-05 drops the 2020-01-01 row. That leaves the body
        // "1:" plus the id of the 2020-01-10 row.
        mvc.perform(get("/prices").param("search_EQ_name", name).param("search_GTEdate_createTime", "2020-01-05").param("page", "0"))
                .andExpect(content().string("1:" + later.getId()));
    }
}
