/*
 * Checks how PropertyTaglibHandler resolves property values for a JSP page. init maps resolver
 * names such as "request" and "url" to resolver instances. Values are looked up by key, with or
 * without the taglib.jsp. prefix, and rendered against the page's request; keys that give nothing
 * render as an empty string. The second test runs two pages on separate threads to catch one
 * page's request showing up in the other's result.
 */
package com.nordatia.base.utils.prop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nordatia.base.utils.ClassLoaderHelp;
import com.nordatia.base.utils.prop.impl.RequestTaglibResolver;
import com.nordatia.base.utils.prop.impl.UrlTaglibResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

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
        // ClassLoaderHelp.load lists the classes of a package, including classes packed in jars
        // such as JUnit's.
        assertTrue(new ClassLoaderHelp().load("org.junit.runners").contains(JUnit4.class));

        MockServletContext servletContext = new MockServletContext();
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
        request.setContextPath("/shop");
        MockPageContext page = new MockPageContext(servletContext, request);

        // The test expects home to resolve to /a/b with no context path and cart to the context
        // path /shop plus /x. get takes either the full key or a prefix and key; getWithoutPrefix
        // takes the key alone.
        assertEquals("/a/b", PropertyTaglibHandler.getWithoutPrefix("home", page));
        assertEquals("/shop/x", PropertyTaglibHandler.get("taglib.jsp.", "cart", page));
        assertEquals("plain text", PropertyTaglibHandler.get("taglib.jsp.plain", page));
        // Both keys give an empty string rather than null or an exception.
        assertEquals("", PropertyTaglibHandler.get("taglib.jsp.unknown", page));
        assertEquals("", PropertyTaglibHandler.get("taglib.jsp.absent", page));
    }

    @Test
    public void concurrentPagesEachGetTheirOwnRequest() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(2);
        List<Future<Boolean>> pages = new ArrayList<Future<Boolean>>();
        // Each thread builds its own request with its own context path and reads cart 200000
        // times. A single wrong answer means the value was rendered against the other thread's
        // request, so state from one call had reached another.
        for (final String contextPath : new String[] {"/one", "/two"}) {
            pages.add(pool.submit(new Callable<Boolean>() {
                public Boolean call() {
                    MockHttpServletRequest request = new MockHttpServletRequest();
                    request.setContextPath(contextPath);
                    MockPageContext page = new MockPageContext(new MockServletContext(), request);
                    for (int i = 0; i < 200000; i++) {
                        if (!PropertyTaglibHandler.get("taglib.jsp.cart", page).equals(contextPath + "/x")) {
                            return false;
                        }
                    }
                    return true;
                }
            }));
        }
        pool.shutdown();
        for (Future<Boolean> page : pages) {
            assertTrue(page.get());
        }
    }
}
