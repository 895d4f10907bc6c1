package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYGON: a filled and outlined polygon of 32-bit points.
 */
public class PolygonRecord extends AbstractPolyRecord {
	public PolygonRecord() {
		super(3, Kind.POLYGON, false);
	}
}
