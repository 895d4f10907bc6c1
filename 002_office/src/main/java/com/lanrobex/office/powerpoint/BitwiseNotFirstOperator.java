/*
 * Resolves to the bitwise complement of A, ignoring B and C.
 */
package com.lanrobex.office.powerpoint;

/**
 * Equivalent to ~A
 */
class BitwiseNotFirstOperator implements Resolver
{
	@Override
	public int resolve(int A, int B, int C)
	{
		return ~A;
	}
}
