/*
 * Wraps a Date for a date cell; because it keeps the base getCellTextValue, its text form is
 * empty.
 */
package com.lanrobex.edit.excel03.ui.entity;

import java.util.Date;

public class DateCellValue extends CellValue {
	private Date dateTime;

	public DateCellValue(Date dateTime) {
		this.dateTime = dateTime;
	}

	@Override
	public String toString() {
		return "DateCellValue";
	}

	public Date getDateTime() {
		return dateTime;
	}
}
