/*
 * Holds border settings for each side of a style and copies only the sides that were set onto a
 * CellStyle.
 */
package com.lanrobex.office.excel.xlsx.reader;

import com.lanrobex.office.eio.hssf.usermodel.CellStyle;

public class BorderStyle {

	/**
	 * -1 marks a side as unset, and apply then leaves that side's border and color untouched.
	 */
	public short leftIndex = -1;
	public short rightIndex = -1;
	public short topIndex = -1;
	public short bottomIndex = -1;

	/**
	 * Color index written with each set side unless another value is assigned first.
	 */
	public short leftValue = 8;
	public short rightValue = 8;
	public short topValue = 8;
	public short bottomValue = 8;
	
	public void apply(CellStyle cs){
		// A null style is ignored silently.
		if(cs == null) return;
		if(-1 != leftIndex){
			cs.setBorderLeft(leftIndex);
			cs.setLeftBorderColor(leftValue);
		}
		
		if(-1 != rightIndex){
			cs.setBorderRight(rightIndex);
			cs.setRightBorderColor(rightValue);
		}
		
		if(-1 != topIndex){
			cs.setBorderTop(topIndex);
			cs.setTopBorderColor(topValue);
		}
		
		if(-1 != bottomIndex){
			cs.setBorderBottom(bottomIndex);
			cs.setBottomBorderColor(bottomValue);
		}
		
	}
}
