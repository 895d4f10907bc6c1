/*
 * Holds debug level constants, a shared mutable level, and a message hook with an empty body.
 */
package com.lanrobex.pdfreader.util;

public class DebugUtil {
	public static final int DEBUG_LEVEL_NODEBUG = 0;
	public static final int DEBUG_LEVEL_NORMAL = 3;
	public static int debugLevel = DEBUG_LEVEL_NORMAL;

	public static void d(Object message) {
	}
}
