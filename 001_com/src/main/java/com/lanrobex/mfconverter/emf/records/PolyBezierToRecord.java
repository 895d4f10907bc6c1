package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYBEZIERTO: Bezier curves from the current position through 32-bit points.
 */
public class PolyBezierToRecord extends AbstractPolyRecord {
	public PolyBezierToRecord() {
		super(5, Kind.BEZIER_TO, false);
	}
}
