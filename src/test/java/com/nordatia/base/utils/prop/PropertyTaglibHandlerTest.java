package com.nordatia.base.utils.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordatia.base.utils.ClassLoaderHelp;
import com.nordatia.base.utils.prop.impl.RequestTaglibResolver;
import com.nordatia.base.utils.prop.impl.UrlTaglibResolver;

import org.junit.Test;
import org.junit.runners.JUnit4;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

public class PropertyTaglibHandlerTest {

    @Test
    public void valuesResolveAgainstThePage() {
        assertTrue(PropertyTaglibHandler.init().get("request") instanceof RequestTaglibResolver);
        assertTrue(PropertyTaglibHandler.init().get("url") instanceof UrlTaglibResolver);
        assertTrue(new ClassLoaderHelp().load("org.junit.runners").contains(JUnit4.class));

        MockServletContext servletContext = new MockServletContext();
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
        request.setContextPath("/shop");
        MockPageContext page = new MockPageContext(servletContext, request);

        assertEquals("/a/b", PropertyTaglibHandler.getWithoutPrefix("home", page));
        assertEquals("/shop/x", PropertyTaglibHandler.get("taglib.jsp.", "cart", page));
        assertEquals("plain text", PropertyTaglibHandler.get("taglib.jsp.plain", page));
        assertEquals("", PropertyTaglibHandler.get("taglib.jsp.unknown", page));
        assertEquals("", PropertyTaglibHandler.get("taglib.jsp.absent", page));
    }
}
