/*
 * Records one row number, the ColumnCoordinate entries found in that row, and a link to the Block
 * that owns the row.
 */
package com.lanrobex.xls.model;

import java.util.ArrayList;

public class RowCoordinate
{
	private short rownum;	//行号
	private ArrayList<ColumnCoordinate> colcoordinate;
	private Block parentBlock;

	/**
	 * setParentBlock replaces the placeholder Block made here. Block's constructor creates no
	 * RowCoordinate, so building one here does not recurse.
	 */
	public RowCoordinate() 
	{
		colcoordinate = new ArrayList<ColumnCoordinate>();
		parentBlock = new Block();
	}
	public Block getParentBlock() {
		return parentBlock;
	}

	public void setParentBlock(Block parentBlock) {
		this.parentBlock = parentBlock;
	}

	public short getRownum() {
		return rownum;
	}

	public void setRownum(short rownum) {
		this.rownum = rownum;
	}

	public ArrayList<ColumnCoordinate> getColcoordinate() {
		return colcoordinate;
	}

	public void setColcoordinate(ArrayList<ColumnCoordinate> rowcoordinate) {
		this.colcoordinate = rowcoordinate;
	}
}
