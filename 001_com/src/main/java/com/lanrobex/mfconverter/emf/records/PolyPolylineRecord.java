package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYPOLYLINE: several polylines of 32-bit points.
 */
public class PolyPolylineRecord extends AbstractPolyPolyRecord {
	public PolyPolylineRecord() {
		super(7, false, false);
	}
}
