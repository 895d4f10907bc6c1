package com.lanrobex.office.powerpoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.xml.sax.Attributes;

public class DateTimeTypeElement extends ElementHandler implements TextAppendable {


	public Date value;

	/**
	 * Turns 'T' into a space, then parses. With a trailing Z, seconds precision is expected
	 * and the time is read as UTC; otherwise milliseconds are optional and the default time
	 * zone applies. A failure becomes a RuntimeException.
	 */
	public static Date parseDate(String v_){
		// New formatters are made on each call because SimpleDateFormat is not thread-safe.
		SimpleDateFormat  dateFormat_full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		SimpleDateFormat  dateFormat_small = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date d = null;
			if (v_.endsWith("Z")){
				int z_ChIndex = v_.lastIndexOf('Z');
				// Cuts at the final Z; replace keeps the length, so the index still holds.
				String newStr=v_.replace('T', ' ').substring(0, z_ChIndex);
				dateFormat_small.setTimeZone(TimeZone.getTimeZone("UTC"));
				d = dateFormat_small.parse(newStr);
				
			}else{
				String newStr=v_.replace('T', ' ');
				try {
					d = dateFormat_full.parse(newStr);
				} catch (ParseException e1) {
					d = dateFormat_small.parse(newStr);
				}
			}
			return d;
		} catch (ParseException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
	}
	
	public DateTimeTypeElement() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) {
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'dateTimeType' sholdn't have child element '" + name
				+ "'!");
		
	}

	@Override
	public void setText(String text) {
		this.value = parseDate(text);
	}
}
