/*
 * Holds one global, mutable flag that stays true unless code sets it otherwise.
 */
package com.lanrobex.util;

public class Settings2 {
	public static boolean enabled = true;
}
