/*
 * Shared drawing constant holder; pixZoom is a fixed integer of 200.
 */
package com.lanrobex.draw.constant;

public class Constant {

	public static final int pixZoom = 200;
}
