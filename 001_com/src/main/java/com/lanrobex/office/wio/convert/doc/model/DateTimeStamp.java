/*
 * Unpacks a 32-bit little-endian date-time word into minute, hour, day, month, year and weekday
 * fields, and pack builds the same word back from separate fields.
 */
package com.lanrobex.office.wio.convert.doc.model;

import org.apache.poi.util.BitFieldFactory;
import org.apache.poi.util.LittleEndian;

public class DateTimeStamp {
	private int minute;
	private int hour;
	private int day;
	private int month;
	private int year;
	private int weekday;

	public DateTimeStamp(byte[] Dttm, int start) {
		// minute: bits 0-5, hour: 6-10, day: 11-15, month: 16-19,
		// year: 20-28, weekday: 29-31
		int totalDate = LittleEndian.getInt(Dttm, start);
		// Each BitField masks the word and shifts the result down to bit 0, so every field comes
		// out as a plain small number.
		minute = BitFieldFactory.getInstance(0x3F).getValue(totalDate);
		hour = BitFieldFactory.getInstance(0x7C0).getValue(totalDate);
		day = BitFieldFactory.getInstance(0xF800).getValue(totalDate);
		month = BitFieldFactory.getInstance(0xF0000).getValue(totalDate);
		// The year is stored as an offset from 1900, e.g. a stored 124 reads back as 2024.
		year = BitFieldFactory.getInstance(0x1FF00000).getValue(totalDate) + 1900;
		int weekday = BitFieldFactory.getInstance(0xE0000000).getValue(totalDate);
		int bit2 = BitFieldFactory.getInstance(4).getValue(weekday);
		int bit1 = BitFieldFactory.getInstance(2).getValue(weekday);
		int bit0 = BitFieldFactory.getInstance(1).getValue(weekday);
		this.weekday = (bit2 << 2) | (bit1 << 1) | bit0;
	}

	@Override
	public String toString() {
		return "DTTM [mint=" + minute + ", hr=" + hour + ", dom=" + day
				+ ", mon=" + month + ", yr=" + year + ", wdy=" + weekday + "]";
	}

	public int getMinute() {
		return minute;
	}

	public int getHour() {
		return hour;
	}

	public int getDay() {
		return day;
	}

	public int getMonth() {
		return month;
	}

	public int getYear() {
		return year;
	}

	/**
	 * Expects year already reduced by 1900; fields are neither masked nor range-checked, so an
	 * oversized value spills into the next field. Example: minute 30, hour 14 gives 30 | (14 << 6)
	 * = 926.
	 */
	public static int pack(int minute, int hour, int day, int month, int year,
			int weekDay) {
		return minute
				| (hour << 6) | (day << 11) | (month << 16) | (year << 20)
				| (weekDay << 29);
	}

}
