package com.lanrobex.office.powerpoint;

import java.lang.reflect.Array;

class ArrayUtils
{

	/**
	 * The result is empty and has the runtime component type of array, so a String[] input yields
	 * a String[] that casts back; array must not be null.
	 */
	static Object[] newArray(Object[] array, int newLength)
	{
		return (Object[]) Array.newInstance(array.getClass().getComponentType(), newLength);
	}

}
