package com.lanrobex.office.wio.convert.doc.model;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateTimeUtil
{
	/**
	 * Calculate the DTTM Properties as they are encoded in a doc file.
	 *
	 * @return The packed DTTM properties.
	 */
	public static int currentDttm()
	{
		// Find current time according to system and create the dttm properties.
		GregorianCalendar calendar = new GregorianCalendar();

		int minute = calendar.get(Calendar.MINUTE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		// the year is stored as an offset from 1900
		int year = calendar.get(Calendar.YEAR) - 1900;
		int weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;

		int dttmProperties =
				DateTimeStamp.pack(minute, hour, day, month, year, weekday);

		return dttmProperties;

	}

}
