/*
 * Named integer codes 0, 1 and 2 for none, first and second flags.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class FlagConstants {
	
	public static final int NONE = 0;
	public static final int FIRST = 1;
	public static final int SECOND = 2;

}
