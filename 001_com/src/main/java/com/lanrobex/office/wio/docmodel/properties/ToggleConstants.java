/*
 * Integer codes 0 and 1 for a toggle that is off or on.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class ToggleConstants {
	
	public static final int OFF = 0;
	public static final int ON = 1;

}
