/*
 * Three integer state codes, 0 to 2, and no other members.
 */
package com.lanrobex.office.wio.convert;

public class ConversionState {

	public static final int STATE_IDLE = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_FINISHED = 2;
}
