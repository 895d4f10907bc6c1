package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYLINE16: connected lines through 16-bit points.
 */
public class PolyLine16Record extends AbstractPolyRecord {
	public PolyLine16Record() {
		super(87, Kind.POLYLINE, true);
	}
}
