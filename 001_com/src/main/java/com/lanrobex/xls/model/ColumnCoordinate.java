/*
 * Locates one cell within a row through a two-element short column array, a type flag, an index
 * into a separate data list, and a link to its owning RowCoordinate.
 */
package com.lanrobex.xls.model;

public class ColumnCoordinate
{
	private int indexToDataType;//datatype在datebiff中的坐标
	private short[] column;
	private short type; //0-number 1-label
	private RowCoordinate parentRowCoordinate;
	/**
	 * Starts with a zeroed two-element column and a fresh placeholder RowCoordinate, which builds
	 * its own Block, until setParentRowCoordinate replaces it.
	 */
	public ColumnCoordinate() 
	{
		column = new short[2];
		parentRowCoordinate = new RowCoordinate();
	}
	public RowCoordinate getParentRowCoordinate() {
		return parentRowCoordinate;
	}
	public void setParentRowCoordinate(RowCoordinate parentRowCoordinate) {
		this.parentRowCoordinate = parentRowCoordinate;
	}
	public int getIndexToDataType() {
		return indexToDataType;
	}
	public void setIndexToDataType(int indexToDataType) {
		this.indexToDataType = indexToDataType;
	}
	public short[] getColumn() {
		return column;
	}
	public void setColumn(short[] column) {
		this.column = column;
	}
	public short getType() {
		return type;
	}
	public void setType(short type) {
		this.type = type;
	}
	
}
