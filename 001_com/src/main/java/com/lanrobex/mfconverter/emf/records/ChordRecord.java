package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_CHORD: an elliptic arc closed by its chord, filled and outlined.
 */
public class ChordRecord extends AbstractArcRecord {
	public ChordRecord() {
		super(46, Kind.CHORD);
	}
}
