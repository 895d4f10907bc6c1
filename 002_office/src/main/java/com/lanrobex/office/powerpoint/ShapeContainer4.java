/*
 * Container record that parses its child records from bytes and keeps direct references to the
 * ones it recognises. Only the children array is written back, through
 * RecordContainer.writeRecord, so unrecognised children survive a read and write.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ShapeContainer4 extends RecordContainer {
	private ShapePropertiesAtom shapeProperties;
	private ShapeAtom shapeAtom;
	private ShapeTextBox shapeTextBox;
	private ShapeClientData shapeClientData;
	private ChildAtom firstChildAtom;
	private ChildAtom secondChildAtom;
	private ShapeStyle shapeStyle;
	private ShapeExtras shapeExtras;
	
	public ShapeContainer4() {
		setOptions((short) 0x000F);
		setType((short) 2000);
	}
	
	public ShapeContainer4(byte[] source, int start, int len) {
		readHeader(source, start);

		// Children start after the 8-byte header and span len minus 8 bytes.
		children = readRecords(source, start + 8, len - 8);
		// Tests run in this order, so a child matching an earlier instanceof test is never checked
		// for type 1018. When several children match the same test, the last one wins.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ShapePropertiesAtom) {
				this.shapeProperties = (ShapePropertiesAtom) children[i];
			} else if (children[i] instanceof ShapeAtom) {
				this.shapeAtom = (ShapeAtom) children[i];
			} else if (children[i] instanceof ShapeTextBox) {
				this.shapeTextBox = (ShapeTextBox) children[i];
			} else if (children[i] instanceof ShapeClientData) {
				this.shapeClientData = (ShapeClientData) children[i];
			} else if (1018 == children[i].getType() && children[i].getInstance() == 0) {
				this.firstChildAtom = (ChildAtom) children[i];
			} else if (1018 == children[i].getType() && 1 == children[i].getInstance()) {
				this.secondChildAtom = (ChildAtom) children[i];
			} else if (children[i] instanceof ShapeStyle) {
				this.shapeStyle = (ShapeStyle) children[i];
			} else if (children[i] instanceof ShapeExtras) {
				this.shapeExtras = (ShapeExtras) children[i];
			}
		}
	}
	
	public ShapePropertiesAtom getShapeProperties() {
		return shapeProperties;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getType(), children, out);
	}
	
}
