/*
 * Keeps the chosen city in two places. A copied HkoCity is stored under the session attribute
 * "city", and the city code goes into a cookie also named "city". getCity copies the session
 * object back into a City, and getCityCodeOfCookie reads the cookie on its own.
 */
package com.nordatia.base.utils;

import com.hk.base.util.modules.BeanMapper;
import com.hk.web.sso.client.dto.HkoCity;
import com.nordatia.base.entity.city.City;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CityUtils {

	/**
	 * 保存城市信息到SESSION
	 * @param city
	 */
	public static void setCitySession(HttpServletRequest request,HttpServletResponse response,City city){
		HkoCity scity = (HkoCity)request.getSession().getAttribute("city");
		// Session and cookie are rewritten only when nothing is stored or the code changes;
		// repeating the same code does nothing. city.getCityCode() must be non-null.
		if(scity==null||!city.getCityCode().equals(scity.getCityCode())){
			scity=new HkoCity();
			BeanMapper.copy(city, scity);
			request.getSession().setAttribute("city", scity);
			setCityCookie(response,city.getCityCode());
		}
	}
	
	/**
	 * 保存城市编码到Cookie
	 * @param cityCode
	 */
	public static void setCityCookie(HttpServletResponse response,String cityCode){
		Cookie cookie = new Cookie("city", cityCode);
		// Ten years of 365 days: 3600*24*365*10 = 315,360,000 seconds.
		cookie.setMaxAge(3600*24*365*10);
		cookie.setPath("/");
		response.addCookie(cookie);
	}
	
	/**
	 * 从session中得到当前城市信息
	 * @param request
	 * @return
	 */
	public static City getCity(HttpServletRequest request){
		HkoCity hkoCity = (HkoCity)request.getSession().getAttribute("city");
		if(hkoCity!=null){
			City city = new City();
			BeanMapper.copy(hkoCity, city);
			return city;
		}
		// Null when no city has been stored in this session.
		return null;
	}
	
	/**
	 * 从cookie中得到当前城市编码
	 * @param request
	 * @return
	 */
	public static String getCityCodeOfCookie(HttpServletRequest request){
		return CookieUtils.getValue(request, "city");
	}
}
