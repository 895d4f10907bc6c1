/*
 * Common base for chart axes that holds the component, fill, text and font style fields.
 */
package com.lanrobex.office.powerpoint;

public class ChartAxisBase extends ShapeInfo2 {

	EnumValue2 componentInfo;
	AbstractValue fillStyle;
	ChartRecordRegistry textStyle;
	BoolValue fontStyle;
	public ChartAxisBase(PowerPointDocument document, PrefixedId zoneId, String title) {
		super(document, zoneId, title);
	}

}
