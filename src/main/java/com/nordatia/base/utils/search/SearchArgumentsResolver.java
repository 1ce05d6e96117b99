/*
 * Spring MVC argument resolver that fills a Search parameter from request parameters. It creates
 * the object through its no-arg constructor and passes each "search_" parameter to
 * Search.addSearchFilter, so parsing and validation of the remaining key happen there.
 */
package com.nordatia.base.utils.search;

import java.util.Iterator;

import org.springframework.beans.BeanUtils;
import org.springframework.core.MethodParameter;
import org.springframework.web.bind.support.WebDataBinderFactory;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.method.support.ModelAndViewContainer;

public class SearchArgumentsResolver implements HandlerMethodArgumentResolver {

    @Override
    public boolean supportsParameter(MethodParameter parameter) {
        return parameter.getParameterType().equals(Search.class);
    }

    @Override
    public Object resolveArgument(MethodParameter parameter,ModelAndViewContainer mavContainer,
                                  NativeWebRequest webRequest, WebDataBinderFactory binderFactory) throws Exception {
        String objName = "search_";
        Object o = BeanUtils.instantiate(parameter.getParameterType());
        Search search = (Search) o;
        parameter.getParameterType().getDeclaredFields();
        for(Iterator<String> itr=webRequest.getParameterNames();itr.hasNext();){
            StringBuffer key = new StringBuffer(itr.next());
            // Only parameters whose name starts with "search_" are used. Its length is cut from the
            // front, so "search_OP_name" becomes "OP_name".
            if (key.indexOf(objName) != 0) {
                continue;
            }
            String[] value = webRequest.getParameterValues(key.toString());
            // Only the first value of a repeated parameter is used. Blank values are ignored by
            // Search, while a malformed key throws and aborts resolution of the whole argument.
            search.addSearchFilter(key.substring(objName.length(), key.length()),value[0]);
        }

        return o;

    }

}
