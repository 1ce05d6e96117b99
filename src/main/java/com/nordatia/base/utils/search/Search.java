/*
 * Collects search filters keyed by field name, together with an optional page request. Filters
 * come either straight from an operator and value, or from keys like "EQ_name" that
 * addSearchFilter parses. The map-based overload applies that parsing to each entry, and values
 * exposes the collected filters.
 */
package com.nordatia.base.utils.search;

import com.nordatia.base.utils.DateUtils;
import com.nordatia.base.utils.springside.SearchFilter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.PageRequest;

public class Search {

    /**
     * Holds one filter per field: adding another filter for the same field replaces the earlier
     * one.
     */
    private Map<String,SearchFilter> core = new HashMap<String,SearchFilter>();
    private PageRequest pageRequest;

    public void addSearchFilter(String fieldName, SearchFilter.Operator operator, Object value) {
        core.put(fieldName,new SearchFilter(fieldName,operator,value));
    }

    public SearchFilter getSearchFilter(String fieldName){
        if(!core.containsKey(fieldName)){
            return null;
        }
        return core.get(fieldName);
    }

    public void addSearchFilter(String key, Object value) {
        if (value instanceof String) {
            if (StringUtils.isBlank(((String) value))) {
                return;
            }
        } else if (value == null) {
            return;
        }

        // 拆分operator与filedAttribute
        String[] names = StringUtils.split(key, "_");
        // split drops empty tokens and splits on every underscore, so "EQ_user_name" yields three
        // parts and is rejected.
        if (names.length != 2) {
            throw new IllegalArgumentException(key + " is not a valid search filter name");
        }
        String filedName = names[1];
        // names[0] is the operator and names[1] the field. Operator text that is not the name of
        // an Operator constant makes valueOf throw IllegalArgumentException.
        String operatorStr = names[0];
        //如果操作符等于*date代表此字段是日期类型
        if(operatorStr.contains("date")){
            // For "GTEdate_created" the operator becomes "GTE", and the value's string form is
            // parsed with DateUtils.convertToDate.
            operatorStr = operatorStr.substring(0,operatorStr.lastIndexOf("date"));
            value = DateUtils.convertToDate(value.toString());
        }
        // 创建searchFilter
        SearchFilter.Operator operator = SearchFilter.Operator.valueOf(operatorStr);
        SearchFilter filter = new SearchFilter(filedName, operator, value);
        core.put(filedName, filter);
    }

    public void addSearchFilter(Map<String,Object> searchParams) {
        for (Map.Entry<String, Object> entry : searchParams.entrySet()) {
            addSearchFilter(entry.getKey(),entry.getValue());
        }
    }

    public Collection<SearchFilter> values(){
        return core.values();
    }


    public PageRequest getPageRequest() {
        return pageRequest;
    }

    public void setPageRequest(PageRequest pageRequest) {
        this.pageRequest = pageRequest;
    }
}
