package com.lanrobex.office.powerpoint;

import android.graphics.Point;

import java.io.IOException;

public class TextRecord3 extends RecordAtom {

	public TextRecord3() {
		super(0x0521);
	}
	
	private int length;
	private byte[] text;
	private int x;
	private int y;
	
	@Override
	public void applyTo(DrawingContext context) {
		AsciiStringRecord rec = new AsciiStringRecord();
		rec.setPosition(new Point(x, y));
		rec.setText(text);
		context.drawRecord(rec, 2, 1f, 1f);
	}

	@Override
	public void readRecord(StreamReader reader, int recLen) throws IOException {
		// Read order is length, text bytes, one pad byte when length is odd, then y, then x.
		length = reader.readIntE();
		//a non-positive length is taken as its absolute value; text that
		//would not fit in the remaining record data is read as empty
		if(length <= 0) {
			length = Math.abs(length);
			if(length < 0 || length > recLen - 6) {
				text = new byte[] {};
			} else {
				text = reader.readByteArray(length);
			}
		} else if(length > recLen - 6) {
			text = new byte[] {};
		} else {
			text = reader.readByteArray(length);
		}
		// The pad keeps the coordinates on an even offset. For example, 4 length bytes plus 5 text
		// bytes plus 1 pad gives 10.
		if(length%2==1) {
			reader.readByte();//padding
		}
		// y is stored before x in the record.
		y = reader.readIntE();
		x = reader.readIntE();
	}
	
	@Override
	public String toString() {
		return super.toString()+ " text: " + new String(text) + 
				" x: " + x +
				" y: " + y;
	}
	
}
