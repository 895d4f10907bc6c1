package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_ARC: an elliptic arc.
 */
public class ArcRecord extends AbstractArcRecord {
	public ArcRecord() {
		super(45, Kind.ARC);
	}
}
