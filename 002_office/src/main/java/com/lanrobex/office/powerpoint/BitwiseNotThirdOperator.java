/*
 * Resolves to the bitwise complement of C, ignoring A and B.
 */
package com.lanrobex.office.powerpoint;

/**
 * Equivalent to ~C
 */
class BitwiseNotThirdOperator implements Resolver
{
	@Override
	public int resolve(int A, int B, int C)
	{
		return ~C;
	}
}
