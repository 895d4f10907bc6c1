/*
 * Record atom that reads its whole body as one TextStyleRecord2 and later applies that style to a
 * drawing context.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class DataRecord2 extends RecordAtom {
	/**
	 * Null until readRecord runs, so applyTo and toString need a prior read.
	 */
	private TextStyleRecord2 textStyle;

	public DataRecord2() {
		super(94);
	}

	@Override
	public void applyTo(DrawingContext context) {
		context.apply(textStyle);
	}

	@Override
	public void readRecord(StreamReader s, int length) throws IOException {
		textStyle = new TextStyleRecord2();
		textStyle.readRecord(s, length);
	}

	@Override
	public String toString() {
		return super.toString() + " " + textStyle.toString();
	}
}
