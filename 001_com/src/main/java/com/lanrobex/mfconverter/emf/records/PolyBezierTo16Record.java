package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYBEZIERTO16: Bezier curves from the current position through 16-bit points.
 */
public class PolyBezierTo16Record extends AbstractPolyRecord {
	public PolyBezierTo16Record() {
		super(88, Kind.BEZIER_TO, true);
	}
}
