/*
 * Wraps a GregorianCalendar together with year, month, day, hour, minute and second fields that
 * mirror it. The constructors copy these fields from a Calendar and rebuild the wrapped calendar
 * from them, with Monday as the first day of the week. Each setter writes both the field and the
 * calendar. The add methods move the calendar, copy its fields back through setTime and return it
 * formatted, so the object changes in place. Static helpers format dates and test for leap years.
 */
package com.calnotro.publish.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>
 * Description:日历类，带各种常用日历操作
 */
public class CalendarKit {
	/**
	 * Holds seconds precision only, because init builds it from the six fields and drops any
	 * milliseconds of the source Calendar.
	 */
	private GregorianCalendar calendar = null;
	private int iYear = 0;
	/**
	 * Kept 0-based as in Calendar, where 0 is January; getMonth adds 1 on the way out.
	 */
	private int iMonth = 0;
	private int iDay = 0;
	private int iHours = 0;
	private int iMinutes = 0;
	private int iSeconds = 0;
	public static final String FORMAT_TIME = "yyyy-MM-dd HH:mm:ss";
	
	public CalendarKit() {
		Calendar cal = Calendar.getInstance();
		init(cal);
	}

	public CalendarKit(Calendar cal) {
		init(cal);
	}

	/**
	 * month is 0-based here, since it goes straight to Calendar.set.
	 */
	public CalendarKit(int year, int month, int day, int hours, int minutes,
			int seconds) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, day, hours, minutes, seconds);
		init(cal);
	}

	private void init(Calendar cal) {
		iYear = cal.get(Calendar.YEAR);
		iMonth = cal.get(Calendar.MONTH);
		iDay = cal.get(Calendar.DATE);
		iHours = cal.get(Calendar.HOUR_OF_DAY);
		iMinutes = cal.get(Calendar.MINUTE);
		iSeconds = cal.get(Calendar.SECOND);
		calendar = new GregorianCalendar(iYear, iMonth, iDay, iHours, iMinutes,
				iSeconds);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
	}

	public void setYear(int year) {
		iYear = year;
		calendar.set(Calendar.YEAR, year);
	}

	public int getYear() {
		return iYear;
	}

	public void setMonth(int month) {
		iMonth = month; // 0~11
		calendar.set(Calendar.MONTH, month);
	}

	public int getMonth() {
		return iMonth + 1; // 1~12
	}

	/**
	 * The field keeps the value as given. A lenient calendar rolls day 32 into the next month only
	 * when it next computes its time, so the field and the calendar disagree until an add method
	 * copies the calendar back.
	 */
	public void setDay(int day) {
		iDay = day;
		calendar.set(Calendar.DATE, day);
	}

	public int getDay() {
		return iDay;
	}

	public void setHours(int hours) {
		iHours = hours;
		calendar.set(Calendar.HOUR_OF_DAY, hours);
	}

	public int getHours() {
		return iHours;
	}

	public void setMinutes(int minutes) {
		iMinutes = minutes;
		calendar.set(Calendar.MINUTE, minutes);
	}

	public int getMinutes() {
		return iMinutes;
	}

	public void setSeconds(int seconds) {
		iSeconds = seconds;
		calendar.set(Calendar.SECOND, seconds);
	}

	public int getSeconds() {
		return iSeconds;
	}

	/**
	 * Copies each calendar field back through the setters, which also write the same values onto
	 * the calendar again.
	 */
	private void setTime(Calendar cal) {
		setYear(cal.get(Calendar.YEAR));
		setMonth(cal.get(Calendar.MONTH));
		setDay(cal.get(Calendar.DATE));
		setHours(cal.get(Calendar.HOUR_OF_DAY));
		setMinutes(cal.get(Calendar.MINUTE));
		setSeconds(cal.get(Calendar.SECOND));
	}

	public Calendar getTime() {
		Calendar cal = Calendar.getInstance();
		cal.set(iYear, iMonth, iDay, iHours, iMinutes, iSeconds);
		return cal;
	}

	public String format(String strFormat) {
		return format(calendar.getTime(), strFormat);
	}

	public String format(Date time, String strFormat) {
		SimpleDateFormat bartDateFormat = new SimpleDateFormat(strFormat);
		return bartDateFormat.format(time);
	}

	/**
	 * 将日历加上指定天数
	 * 
	 * @param num
	 */
	public String addDay(int num) {
		return addDay(num, FORMAT_TIME);
	}

	public String addDay(int num, String format) {
		calendar.add(Calendar.DATE, num);
		setTime(calendar);
		return format(format);
	}

	/**
	 * 将日历加上指定月数
	 * 
	 * @param num
	 */
	public String addMonth(int num) {
		return addMonth(num, FORMAT_TIME);
	}

	/**
	 * Calendar.add clamps the day to the new month's length. For example, January 31 plus one
	 * month gives February 28, or February 29 in a leap year.
	 */
	public String addMonth(int num, String format) {
		calendar.add(Calendar.MONTH, num);
		setTime(calendar);
		return format(format);

	}

	/**
	 * 将日历加上指定年数
	 * 
	 * @param num
	 */
	public String addYear(int num) {
		return addYear(num, FORMAT_TIME);
	}

	public String addYear(int num, String format) {
		calendar.add(Calendar.YEAR, num);
		setTime(calendar);
		return format(format);
	}

	/**
	 * 将日历加上指定周数
	 * 
	 * @param num
	 */
	public String addWeek(int num) {
		return addWeek(num, FORMAT_TIME);
	}

	public String addWeek(int num, String format) {

		// A week is taken as exactly seven days, so num 2 adds 14 days.
		calendar.add(Calendar.DATE, num * 7);
		setTime(calendar);
		return format(format);
	}

	/**
	 * 判断年是否为闰年
	 * 
	 * @param year
	 */
	public static boolean isLeapYear(int year) {
		// Tests divisibility with integer division. For 1900, the 4 and 100 checks pass, but 1900
		// / 400 * 400 is 1600, so 1900 is not a leap year. 2000 is a leap year. 2024 fails the 100
		// check and is a leap year.
		if (year / 4 * 4 != year)
			return false;
		else if (year / 100 * 100 != year)
			return true;
		else if (year / 400 * 400 != year)
			return false;
		return true;
	}

	public boolean isLeapYear() {
		return isLeapYear(getYear());
	}

	/**
	 * 返回月份天数
	 */
	public int getMonthDays() {
		int year = getYear();
		int days = 0;
		// getMonth is 1-based, so the cases are calendar months. A field set outside 0..11 falls
		// to the default and yields 0.
		switch (getMonth()) { // Gets month
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		case 2:
			if (isLeapYear(year))
				days = 29;
			else
				days = 28;
			break;
		default:
			days = 0;
		}
		return days;
	}

	/**
	 * 判断是否超过了指定时间
	 * 
	 * @param time
	 */
	public boolean compareDate(Date time) {
		// True only when the held time is strictly later than the given one; null gives false.
		return time != null && calendar.getTime().after(time);
	}
	
	/**
	 * 格式化当前日期
	 * 
	 * @param format
	 */
	public static String getCurrentTime(String format) {
		return formatDate(new Date(), format);
	}

	/**
	 * 格式化日期
	 * 
	 * @param date
	 * @param format
	 */
	public static String formatDate(Date date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(date);
	}
	
	/**
	 * 返回指定日期的字符串，格式：yyyy-MM-dd
	 */
	public static String getChineseDateString(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(date);
	}
	
	public static void main(String[] args) {
		System.out.print(getChineseDateString(new Date()));
	}
}
