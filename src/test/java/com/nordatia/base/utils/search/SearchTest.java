/*
 * Checks how Search and SearchFilter read keys of the form OPERATOR_field. The part before the
 * underscore is the operator, optionally followed by a type such as date that converts the value,
 * and the rest is the field. Blank or null values produce no filter.
 */
package com.nordatia.base.utils.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.nordatia.base.utils.DateUtils;
import com.nordatia.base.utils.springside.SearchFilter;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SearchTest {

    @Test
    public void keysGiveOperatorFieldAndValue() {
        Search search = new Search();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("LIKE_name", "abc");
        params.put("GTEdate_createTime", "2020-01-05");
        // A single space counts as blank, and a null value adds nothing either, so only name and
        // createTime remain.
        params.put("EQ_status", " ");
        params.put("EQ_code", null);
        search.addSearchFilter(params);

        assertEquals(2, search.values().size());
        assertEquals(SearchFilter.Operator.LIKE, search.getSearchFilter("name").operator);
        SearchFilter date = search.getSearchFilter("createTime");
        assertEquals(SearchFilter.Operator.GTE, date.operator);
        // The date type turns "2020-01-05" into a Date at midnight of that day.
        assertEquals(DateUtils.convertToDate("2020-01-05 00:00:00"), date.value);
        assertNull(search.getSearchFilter("status"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aKeyWithoutOperatorIsRejected() {
        // A key with no operator part is refused with IllegalArgumentException.
        new Search().addSearchFilter("name", "abc");
    }

    @Test
    public void parseSkipsBlankValuesAndRejectsBadKeys() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("EQ_status", "0");
        params.put("LTE_usedNum", "");
        // parse keys its map by the whole key, EQ_status, and keeps the value as the string "0";
        // the empty usedNum value is dropped.
        Map<String, SearchFilter> filters = SearchFilter.parse(params);
        assertEquals(1, filters.size());
        assertEquals("0", filters.get("EQ_status").value);

        // One bad key among good ones makes the whole parse throw.
        params.put("status", "1");
        try {
            SearchFilter.parse(params);
            throw new AssertionError("a key without operator was accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
