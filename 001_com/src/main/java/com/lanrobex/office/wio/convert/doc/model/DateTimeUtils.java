/*
 * Packs the current local date and time into the 32-bit layout of DateTimeStamp.pack.
 */
package com.lanrobex.office.wio.convert.doc.model;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimeUtils {
	public static int getCurrentDttm() {
		GregorianCalendar c = new GregorianCalendar();
		int minute = c.get(Calendar.MINUTE);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int day = c.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so January packs as 0.
		int month = c.get(Calendar.MONTH);
		int year = c.get(Calendar.YEAR) - 1900;
		int weekDay = c.get(Calendar.DAY_OF_WEEK) - 1; // 0 == Sunday in Java
		return DateTimeStamp.pack(minute, hour, day, month, year, weekDay);
	}
}
