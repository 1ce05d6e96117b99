/*
 * Checks the round trip of a city through CityUtils. setCitySession stores the city in the session
 * as an HkoCity and sets a "city" cookie holding its code. getCity rebuilds a City from the
 * session, and getCityCodeOfCookie picks the code out of the request's cookies.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.hk.web.sso.client.dto.HkoCity;
import com.nordatia.base.entity.city.City;

import javax.servlet.http.Cookie;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class CityUtilsTest {

    @Test
    public void cityIsKeptInSessionAndCookieAndReadBack() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        MockHttpServletResponse response = new MockHttpServletResponse();
        assertNull(CityUtils.getCity(request));

        City city = new City();
        city.setCityCode("110100");
        CityUtils.setCitySession(request, response, city);

        assertEquals("110100", ((HkoCity) request.getSession().getAttribute("city")).getCityCode());
        Cookie cookie = response.getCookie("city");
        assertEquals("110100", cookie.getValue());
        assertEquals("/", cookie.getPath());
        // The cookie lasts ten years of 365 days: 10 * 365 * 24 * 3600 = 315360000 seconds, with
        // path / so every page of the site sends it.
        assertEquals(10 * 365 * 24 * 3600, cookie.getMaxAge());

        City back = CityUtils.getCity(request);
        // getCity returns a new City built from the stored value, not the object that was passed
        // in.
        assertNotSame(city, back);
        assertEquals("110100", back.getCityCode());

        MockHttpServletResponse again = new MockHttpServletResponse();
        CityUtils.setCitySession(request, again, city);
        // With the city already in the session, a second setCitySession writes no cookie.
        assertNull(again.getCookie("city"));

        MockHttpServletRequest next = new MockHttpServletRequest();
        assertNull(CityUtils.getCityCodeOfCookie(next));
        // The code is found when the city cookie sits behind other cookies, not only when it comes
        // first.
        next.setCookies(new Cookie("other", "x"), cookie);
        assertEquals("110100", CityUtils.getCityCodeOfCookie(next));
    }
}
