/*
 * Six arrowhead styles; NONE is the default for both line ends in ChartRecordRegistry.
 */
package com.lanrobex.office.powerpoint;

public enum ArrowType {

	NONE, TRIANGLE, STEALTH, DIAMOND, OVAL, ARROW;

}
