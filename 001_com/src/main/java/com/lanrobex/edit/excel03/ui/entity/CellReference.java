/*
 * Holds a row and column number pair, which is set only in the constructor.
 */
package com.lanrobex.edit.excel03.ui.entity;

public class CellReference {

	private int rowNum;
	private int columnNum;

	public CellReference(int rowNum, int columnNum) {
		this.rowNum = rowNum;
		this.columnNum = columnNum;
	}

}
