/*
 * Names three overflow modes: Overflow, Clip and Ellipsis.
 */
package com.lanrobex.office.powerpoint;

public enum OverflowType {
	Overflow, Clip, Ellipsis;
}
