/*
 * Token with a numeric value; Calculator treats a NaN value as 0.
 */
package com.lanrobex.xls.formula.model;

public interface Operand extends OperToken{
	double getV();
}
