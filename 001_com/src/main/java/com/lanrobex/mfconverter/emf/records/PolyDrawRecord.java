package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYDRAW: a path of 32-bit points, each with its kind.
 */
public class PolyDrawRecord extends AbstractPolyDrawRecord {
	public PolyDrawRecord() {
		super(56, false);
	}
}
