package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYLINE: connected lines through 32-bit points.
 */
public class PolylineRecord extends AbstractPolyRecord {
	public PolylineRecord() {
		super(4, Kind.POLYLINE, false);
	}
}
