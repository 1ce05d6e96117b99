/*
 * Base for resolvers that keep the current JSP page context in a field and accept a key only when
 * it equals their prefix enum's code.
 */
package com.nordatia.base.utils.prop;

import javax.servlet.jsp.PageContext;

public abstract class AbstractPropertyTaglibResolver implements PropertyTaglibResolver{
	protected PageContext pageContext;
	@Override
	public boolean support(String key) {
		return this.getPrefix().getCode().equals(key);
	}

	public PageContext getPageContext() {
		return pageContext;
	}

	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}


}
