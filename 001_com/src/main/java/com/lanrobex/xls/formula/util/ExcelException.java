/*
 * Unchecked exception for formula handling. It carries one of the int codes declared here, such as
 * CELL_SPELL, and getType returns it.
 */
package com.lanrobex.xls.formula.util;

public class ExcelException extends RuntimeException {
	public static final int CELL_ERROR = 1;
	public static final int CELL_SPELL = 2;
	public static final int OPERATOR_ERROR = 3;
	public static final int FUNCTION_ERROR = 4;
	public static final int OPERATOR_LOGICAL = 5;
	private static final long serialVersionUID = 1L;
	private int type;

	public int getType() {
		return type;
	}

	public ExcelException(int type, String message) {
		super(message);
		this.type = type;
	}

}
