/*
 * Date-format check for cells that answers true for every cell.
 */
package com.lanrobex.edit.excel07.ui.entity;

public class DateUtil {
	public DateUtil(){
		
	}
	public boolean isCellDateFormatted(Cell cell){
		return true;
	}

}
