/*
 * Gives today's date from the default Calendar as a java.sql.Date built from a year-month-day
 * string.
 */
package com.calnotro.publish.common.util;

import java.sql.Date;
import java.util.Calendar;

public class UtilsDate {
	public UtilsDate() {
	}

	public static Date getSysDate() {
		java.util.Calendar c = java.util.Calendar.getInstance();
		// Calendar months count from zero, hence the +1.
		String datestr = Integer.toString(c.get(java.util.Calendar.YEAR)) + "-"
				+ Integer.toString(c.get(java.util.Calendar.MONTH) + 1) + "-"
				+ Integer.toString(c.get(java.util.Calendar.DATE));
		return Date.valueOf(datestr);
	}
}
