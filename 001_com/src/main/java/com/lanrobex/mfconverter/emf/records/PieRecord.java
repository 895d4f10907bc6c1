package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_PIE: a pie slice of an ellipse, filled and outlined.
 */
public class PieRecord extends AbstractArcRecord {
	public PieRecord() {
		super(47, Kind.PIE);
	}
}
