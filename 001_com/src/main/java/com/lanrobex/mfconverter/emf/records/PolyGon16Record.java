package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYGON16: a filled and outlined polygon of 16-bit points.
 */
public class PolyGon16Record extends AbstractPolyRecord {
	public PolyGon16Record() {
		super(86, Kind.POLYGON, true);
	}
}
