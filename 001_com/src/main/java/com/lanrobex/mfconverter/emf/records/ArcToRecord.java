package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_ARCTO: a line from the current position to an elliptic arc, which is drawn; the position moves to its end.
 */
public class ArcToRecord extends AbstractArcRecord {
	public ArcToRecord() {
		super(55, Kind.ARC_TO);
	}
}
