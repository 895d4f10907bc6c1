package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYPOLYGON: several polygons of 32-bit points, filled and outlined.
 */
public class PolyPolygonRecord extends AbstractPolyPolyRecord {
	public PolyPolygonRecord() {
		super(8, true, false);
	}
}
