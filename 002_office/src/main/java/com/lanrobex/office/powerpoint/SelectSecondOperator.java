/*
 * Resolves to B unchanged; A and C are ignored.
 */
package com.lanrobex.office.powerpoint;

/**
 * Equivalent to B
 */
class SelectSecondOperator implements Resolver
{
	@Override
	public int resolve(int A, int B, int C)
	{
		return B;
	}
}
