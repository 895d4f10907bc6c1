/*
 * Record atom with type 0x5f. readRecord reads five ints and then a stroke style from the stream.
 * applyTo stores the stroke style in the drawing context, keyed by the first int.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class DataRecord3 extends RecordAtom {

	private int secondValue;
	private int fifthValue;
	private StrokeStyle payload;
	private int fourthValue;
	private int firstValue;
	private int thirdValue;

	public DataRecord3() {
		super(0x5f);
	}

	@Override
	public void applyTo(DrawingContext drawingContext) {
		drawingContext.putObject(firstValue, payload);
	}

	@Override
	public void readRecord(StreamReader in, int length) throws IOException {
		firstValue = in.readIntH();
		secondValue = in.readIntH();
		thirdValue = in.readIntH();
		fourthValue = in.readIntH();
		fifthValue = in.readIntH();
		// The stroke style is parsed from whatever follows the five ints, so their read order must
		// match the stream.
		payload = new StrokeStyle(in);
	}

	@Override
	public String toString() {
		return super.toString() + payload.toString();
	}
}
