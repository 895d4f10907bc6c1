package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYLINETO16: lines from the current position through 16-bit points.
 */
public class PolyLineTo16Record extends AbstractPolyRecord {
	public PolyLineTo16Record() {
		super(89, Kind.LINE_TO, true);
	}
}
