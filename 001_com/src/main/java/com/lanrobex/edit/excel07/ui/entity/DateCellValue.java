/*
 * Wraps a Date as a cell value. Its text form is the GMT rendering followed by one space.
 */
package com.lanrobex.edit.excel07.ui.entity;

import java.util.Date;

public class DateCellValue extends CellValue{
	private Date dateTime;
	
	public DateCellValue(Date value){
		dateTime = value;
	}
	public String toString(){
		return "DateCellValue";
	}
	public Date getDateTime() {
		return dateTime;
	}
	@Override
	public String getCellTextValue() {
		return dateTime.toGMTString()+' ';
	}
}
