package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYPOLYGON16: several polygons of 16-bit points, filled and outlined.
 */
public class PolyPolygon16Record extends AbstractPolyPolyRecord {
	public PolyPolygon16Record() {
		super(91, true, true);
	}
}
