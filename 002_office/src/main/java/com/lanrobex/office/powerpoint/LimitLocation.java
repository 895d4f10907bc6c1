/*
 * Two limit location values, subSup and undOvr.
 */
package com.lanrobex.office.powerpoint;

public enum LimitLocation {
	subSup,
	undOvr;
}
