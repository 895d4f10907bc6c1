package com.lanrobex.formula.util;

import com.lanrobex.formula.Imp.ParseNode;
import com.lanrobex.formula.constant.Constants;

public class FormulaUtil {
	
	/**
	 * very important.
	 *the children can not be Area reference.
	 *before the calc function, the relative area should be skip.
	 *
	 */
	public static void confirmType(ParseNode[] p){
		// A null array passes, but a null element throws NullPointerException on getType.
		if (p == null) {
			return;
		}
		for (int i = 0; i < p.length; i++) {
			if (p[i].getType() == Constants.AREARFERENCE_TYPE) {
				throw new RuntimeException("the type cann't be the AreaReference");
			}
		}
	}
	
	/**
	 * the function deal with the string values of the node;
	 * @param values the value of the nodes;
	 *@param result to get the total result.
	 */
	public static double getAccumuResult(String[] values , double result){
		// the numbers to store the values;
		double tempValue = 0.0;
		// Unparseable or null entries add 0, so {"1", "x", "2.5"} with result 1 gives 4.5.
		for (int j = 0; j < values.length; j++) {
			
			tempValue = 0.0;
			
			try {
				tempValue = Double.parseDouble(values[j]);
			} catch (Exception e) {
				//the none number values count as 0.
			}
			result += tempValue;
		}
		
		return result;
	}

}
