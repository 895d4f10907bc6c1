package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYBEZIER16: Bezier curves through 16-bit points.
 */
public class PolyBezier16Record extends AbstractPolyRecord {
	public PolyBezier16Record() {
		super(85, Kind.BEZIER, true);
	}
}
