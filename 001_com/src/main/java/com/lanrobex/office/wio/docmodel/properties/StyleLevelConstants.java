/*
 * Ranks 0, 1 and 2 naming low, medium and high style levels.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class StyleLevelConstants {
	
	public static final int LOW = 0;
	public static final int MEDIUM = 1;
	public static final int HIGH = 2;

}
