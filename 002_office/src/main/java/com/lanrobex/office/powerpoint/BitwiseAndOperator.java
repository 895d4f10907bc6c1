package com.lanrobex.office.powerpoint;

/**
 * Equivalent to A & B
 */
class BitwiseAndOperator implements Resolver
{
	@Override
	public int resolve(int A, int B, int C)
	{
		return A & B;
	}
}
