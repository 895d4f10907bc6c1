package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYLINETO: lines from the current position through 32-bit points.
 */
public class PolyLineToRecord extends AbstractPolyRecord {
	public PolyLineToRecord() {
		super(6, Kind.LINE_TO, false);
	}
}
