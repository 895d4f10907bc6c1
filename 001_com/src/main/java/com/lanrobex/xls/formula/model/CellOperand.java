/*
 * Resolves a cell position such as A1 to its value. The constructor splits CalculateUtil's "x,y"
 * offset text into two ints, and getV fetches the value once with y before x and caches it in d.
 */
package com.lanrobex.xls.formula.model;

import com.lanrobex.xls.formula.util.CalculateUtil;

public class CellOperand implements Operand {
	private String position;
	
	private int x;
	
	private int y;
	
	public Double d;
	public CellOperand(String position){
		this.position = position;
		String offXY[] = CalculateUtil.getOffset(position).split(",");
		this.x = Integer.parseInt(offXY[0]);
		this.y = Integer.parseInt(offXY[1]);
	}

	@Override
	public double getV() {
		if(this.d == null){
			d = CalculateUtil.getCellValue(this.y, this.x);
		}
		return this.d;
	}
	
	@Override
	public String toString()
	{
		return this.position; 
	}
}
