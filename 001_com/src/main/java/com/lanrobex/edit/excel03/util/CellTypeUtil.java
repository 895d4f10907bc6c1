/*
 * Classifies cell text as a code: 3 for a leading "=", 1 if it parses as a double, 2 for true or
 * false in any case, otherwise 0; later checks override earlier ones.
 */
package com.lanrobex.edit.excel03.util;

public class CellTypeUtil {

	public static int getCellType(String cellValue){
		int result = 0;
		if(cellValue.startsWith("=")){
			result = 3;
		}
		try{
			Double.parseDouble(cellValue);
			result = 1;
		}catch(Exception e){
			
		}
		try{
			if(cellValue.toLowerCase().equals("true") || cellValue.toLowerCase().equals("false")){
				result = 2;
			}
			
		}catch(Exception e){
			
		}
		return result;
	}
}
