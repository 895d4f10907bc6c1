package com.lanrobex.office.powerpoint;

import java.lang.reflect.Array;

class ArrayUtils
{

	/**
	 * The result is empty and has the runtime component type of array, so a String[] input yields
	 * a String[] that casts back; array must not be null.
	 */
	/**
	 * Moves number elements from oldLoc to newLoc, shifting the elements between them to fill
	 * the gap.
	 */
	static void moveRange(Object[] array, int oldLoc, int newLoc, int number)
	{
		Object[] moved = new Object[number];
		System.arraycopy(array, oldLoc, moved, 0, number);
		if (newLoc < oldLoc) {
			System.arraycopy(array, newLoc, array, newLoc + number, oldLoc - newLoc);
		} else {
			System.arraycopy(array, oldLoc + number, array, oldLoc, newLoc - oldLoc);
		}
		System.arraycopy(moved, 0, array, newLoc, number);
	}

	static Object[] newArray(Object[] array, int newLength)
	{
		return (Object[]) Array.newInstance(array.getClass().getComponentType(), newLength);
	}

}
