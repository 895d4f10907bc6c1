/*
 * A container record with an ExtTimeAtom child and a DrawingContainer child, either built fresh or
 * parsed from bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record type 0xF130
 */
public class LineStyleContainer extends RecordContainer {

	private ExtTimeAtom lineStyle;
	private DrawingContainer fillStyle;
	
	public LineStyleContainer() {
		super();
		
		setVersion((short)0x000f);
		setType((short)0xf130);
		
		lineStyle = new ExtTimeAtom();
		// Children are added in this order, which is also the order in which writeTo emits them.
		addChild(lineStyle);
		
		fillStyle = new DrawingContainer();
		addChild(fillStyle);		
	}
	
	public LineStyleContainer(byte[] bytes, int start, int len) {
		super();
		
		readHeader(bytes, start);
		children = BaseRecord.parseRecords(bytes, start + 8, len - 8);
		
		// If a type appears more than once, the field keeps the last one; every child, known or
		// not, stays in children.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof ExtTimeAtom) {
				lineStyle = (ExtTimeAtom)children[i];
			}
			else if (children[i] instanceof DrawingContainer) {
				fillStyle = (DrawingContainer)children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getVersion(), getType(), children, out);		
	}

}
