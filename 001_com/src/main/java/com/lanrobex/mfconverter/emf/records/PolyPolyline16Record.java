package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYPOLYLINE16: several polylines of 16-bit points.
 */
public class PolyPolyline16Record extends AbstractPolyPolyRecord {
	public PolyPolyline16Record() {
		super(90, false, true);
	}
}
