package com.lanrobex.office.powerpoint;

import java.io.Serializable;

/**
 * Stores a pair of int arrays.
 */
public class IntArrayPair implements Serializable {
	/**
	 * Both arrays start null until assigned.
	 */
	public int[] first;
	public int[] second;
}
