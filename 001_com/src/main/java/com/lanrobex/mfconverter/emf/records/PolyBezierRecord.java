package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYBEZIER: Bezier curves through 32-bit points.
 */
public class PolyBezierRecord extends AbstractPolyRecord {
	public PolyBezierRecord() {
		super(2, Kind.BEZIER, false);
	}
}
