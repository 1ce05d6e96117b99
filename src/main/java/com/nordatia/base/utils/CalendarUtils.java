/*
 * Builds month grids of yyyyMMdd strings. getCalendar lays a month out in rows of seven cells,
 * Sunday first, and pads the first and last rows with dates from the neighbouring months.
 * getCalendarYear collects twelve such grids into JSON objects under "month" (1 to 12) and
 * "calendar". main prints one year's grids.
 */
package com.nordatia.base.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtils {
	
	
	public static void main(String[] args) {
		//返回,每个月按照日历 
		JSONArray jarry = CalendarUtils.getCalendarYear(2015);
		System.out.println(jarry.toJSONString());
		
		for (Object jo : jarry) {
			JSONObject json = (JSONObject)jo;
			int month  = (Integer)json.get("month");
			System.out.println(month+"月");
			List<String[]>list = (List)json.get("calendar");
			for (String[] week_str : list) {
				for (String str : week_str) {
					System.out.print(str+"\t");
				}
				System.out.println();
			}
		}

	}
	
	/**
	 * 返回日历月(calendar)
	 * @param year 年
	 * @return
	 */
	public static JSONArray getCalendarYear(int year){
		JSONArray jarry = new JSONArray();
		for (int i = 1; i <= 12; i++) {
			JSONObject json = new JSONObject();
			json.put("month", i);
			json.put("calendar",  getCalendar(year,i));
			jarry.add(json);
		}
		return jarry;
	}
	
	/**
	 * 根据传入年月，返回日历
	 * @param year 年
	 * @param month 月
	 * @return 按星期排列的日期(yyyyMMdd)列表
	 */
	public static List<String[]> getCalendar(int year,int month){
		//Calendar.JANUARY
		month = month-1;
		//设置月历
		List<String[]> calList = new ArrayList<String[]>(); 
		//获取日历
		Calendar calendar = Calendar.getInstance(); 
		calendar.set(year, month, 1);
		
		// At most six rows are built. Example: if the first falls on a Wednesday, DAY_OF_WEEK is
		// 4, and cells 1 to 3 get the first minus 3, 2 and 1 days. Cell 4 gets the first, and the
		// calendar then advances one day per cell. After that, week_index equals week_now, so only
		// the first row can take the padding branch.
		for (int i = 0; i < 6; i++) {
			//星期
			String[] week_str = new String[7];
			//日历根据星期排序
			for (int week_now = 1; week_now < 8; week_now++) {
				int week_index = calendar.get(Calendar.DAY_OF_WEEK);
				if(week_now<week_index){
					Calendar temp = (Calendar) calendar.clone();
					// Works on a clone so the running calendar stays on the first of the month
					// while the earlier dates are computed.
					temp.add(Calendar.DATE, -(week_index-week_now));
					//当前日历
					week_str[week_now-1] = getCalendarYYYYMMDD(temp);
				}else{
					//当前日历
					week_str[week_now-1] = getCalendarYYYYMMDD(calendar);
					//增加一天
					calendar.add(Calendar.DATE, 1);
				}
			}
			calList.add(week_str);
			//判断当前月的日历是否结束
			if(month != calendar.get(Calendar.MONTH)){
				// A full row has already been added, so the last row carries the next month's
				// opening dates. If the month ends on a Saturday, the loop also stops here with no
				// extra row.
				break;
			}
		}
		return calList;
	}
	
	/**
	 * 将日历的年.月.日 --> yyyyMMdd
	 * @param calendar
	 * @return
	 */
	public static String getCalendarYYYYMMDD(Calendar calendar){
		//日历的 年
		String year_str =  String.valueOf(calendar.get(Calendar.YEAR));
		//日历的 月
		int month = calendar.get(Calendar.MONTH)+1;
		String month_str = String.valueOf(month);
		// Zero-pads single-digit parts. Example: Calendar.MONTH 2 becomes 3, then "03"; day 7
		// becomes "07".
		month_str = (month<10)?"0"+month_str:month_str;
		//日历的 日
		int day = calendar.get(Calendar.DATE);
		String day_str = String.valueOf(day);
		day_str = (day<10)?"0"+day_str:day_str;
		return year_str+month_str+day_str;
	}
}
