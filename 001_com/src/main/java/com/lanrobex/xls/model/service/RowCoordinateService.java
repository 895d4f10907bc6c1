/*
 * Builds a RowCoordinate for one row and adds column coordinates to it.
 */
package com.lanrobex.xls.model.service;

import com.lanrobex.xls.model.RowCoordinate;

public class RowCoordinateService {
	private RowCoordinate rowCoordinate;

	public RowCoordinateService() {
		rowCoordinate = new RowCoordinate();
	}

	/**
	 * Each call sets the row number and appends another column coordinate to the same
	 * RowCoordinate, so BlockService uses a new service for each record.
	 */
	public void read(short rownum, short column[], short type, int indexToDataType) {

		rowCoordinate.setRownum(rownum);
		ColumnCoordinateService columncoordinate = new ColumnCoordinateService();
		columncoordinate.read(column, type, indexToDataType);
		rowCoordinate.getColcoordinate().add(
				columncoordinate.getColumncoordinate());
		
	}

	public RowCoordinate getRowCoordinate() {
		return rowCoordinate;
	}

	public void setRowCoordinate(RowCoordinate rowCoordinate) {
		this.rowCoordinate = rowCoordinate;
	}

}
