/*
 * Stores one cell's row number and column number, in that order.
 */
package com.lanrobex.edit.excel07.ui.entity;

public class CellReference {
	private int rowNum;
	private int columnNum;
	
	public CellReference(int row,int col){
			rowNum = row;
			columnNum = col;
	}
}
