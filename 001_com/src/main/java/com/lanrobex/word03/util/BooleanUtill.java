/*
 * True only when every bit of the mask is set in the value.
 */
package com.lanrobex.word03.util;

public class BooleanUtill {
	public static boolean BitmaskToBool (int a ,int mask){
		return (a & mask) == mask;
	}
}
