/*
 * A container record holding a PairAtom2, an OptionAtom and a DrawingContainer, either created in
 * that order or located among parsed children.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record type 0xF131
 */
public class ShapeOptionsContainer extends RecordContainer {

	private PairAtom2 span;
	private OptionAtom ranges;
	private DrawingContainer style;
	
	public ShapeOptionsContainer() {
		super();
		
		setVersion((short)0x000f);
		setType((short)0xf131);
		
		span = new PairAtom2();
		addChild(span);
		
		ranges = new OptionAtom(3);
		ranges.setInstance(1);
		addChild(ranges);
		
		style = new DrawingContainer();
		addChild(style);
	}
	
	public ShapeOptionsContainer(byte[] bytes, int start, int len) {
		super();
		
		readHeader(bytes, start);
		// The child records start after the 8-byte header and span len - 8 bytes.
		children = BaseRecord.parseRecords(bytes, start + 8, len - 8);
		
		// The last child of each type wins; unmatched children stay in children and are still
		// written.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof PairAtom2) {
				span = (PairAtom2)children[i];
			}
			else if (children[i] instanceof OptionAtom) {
				ranges = (OptionAtom)children[i];
			}
			else if (children[i] instanceof DrawingContainer) {
				style = (DrawingContainer)children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getVersion(), getType(), children, out);
	}
	
}
