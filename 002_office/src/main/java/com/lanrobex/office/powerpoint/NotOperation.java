/*
 * Resolves to the bitwise complement of the second operand and ignores the other two.
 */
package com.lanrobex.office.powerpoint;

class NotOperation implements Resolver {
	@Override
	public int resolve(int op1, int op2, int op3) {
		return ~op2;
	}
}
