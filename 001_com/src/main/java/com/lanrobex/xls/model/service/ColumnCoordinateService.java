/*
 * Creates a ColumnCoordinate that records a cell's record type code, its column pair and its index
 * into the Block's list for that type.
 */
package com.lanrobex.xls.model.service;

import com.lanrobex.xls.model.ColumnCoordinate;

public class ColumnCoordinateService {
	ColumnCoordinate columncoordinate; 
	
	public void read(short[] column, short type, int indexToDataType) {
		columncoordinate = new ColumnCoordinate();
		columncoordinate.setType(type);
		columncoordinate.setColumn(column);
		columncoordinate.setIndexToDataType(indexToDataType);
	}

	public ColumnCoordinate getColumncoordinate() {
		return columncoordinate;
	}

	public void setColumncoordinate(ColumnCoordinate columncoordinate) {
		this.columncoordinate = columncoordinate;
	}
	

}
