/*
 * Container record that pairs a RectangleAtom with a DrawingContainer and may hold up to two
 * referenced OptionAtom children, sorted by instance number. Building a new one adds the rectangle
 * before the drawing, which fixes their write order. Parsing walks the stream's children and
 * records typed references without reordering them.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class GeometryContainer extends RecordContainer {
	private RectangleAtom bounds;
	private DrawingContainer drawing;
	private OptionAtom flagAtom;
	private OptionAtom otherAtom;
	
	public GeometryContainer() {
		setVersion((short)0x0F);
		setType((short)-3794);
		this.bounds = new RectangleAtom();
		addChild(this.bounds);
		this.drawing = new DrawingContainer();
		addChild(this.drawing);
	}
	
	public GeometryContainer(byte[] stream, int offset, int length) {
		this.readHeader(stream, offset);
		this.children = BaseRecord.readChildren(stream, offset + 8, length - 8);
		for(int i = 0; i != this.children.length; ++i) {
			if(this.children[i] instanceof RectangleAtom) {
				this.bounds = (RectangleAtom)this.children[i];
			} else if(this.children[i] instanceof OptionAtom) {
				OptionAtom option = (OptionAtom)this.children[i];
				// Instance 1 goes to flagAtom. Any other instance, such as 0 or 2, lands in
				// otherAtom, so when two such options appear only the later one stays referenced.
				if(1 == option.getInstance()) {
					this.flagAtom = option;
				} else {
					this.otherAtom = option;
				}
			} else if(this.children[i] instanceof DrawingContainer) {
				this.drawing = (DrawingContainer)this.children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeRecord(getVersion(), getType(), this.children, stream);
	}
}
