package com.lanrobex.mfconverter.emf.records;

/**
 * EMR_POLYDRAW16: a path of 16-bit points, each with its kind.
 */
public class PolyDraw16Record extends AbstractPolyDrawRecord {
	public PolyDraw16Record() {
		super(92, true);
	}
}
