/*
 * Returns op2 with every bit that is set in op1 cleared, since XOR with all ones flips op1; op3 is
 * ignored.
 */
package com.lanrobex.office.powerpoint;

class AndNotOperator implements Resolver {
	@Override
	public int resolve(int op1, int op2, int op3) {
		return op2 & (op1 ^ 0xFFFFFFFF);
	}
}
