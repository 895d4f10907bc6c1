/*
 * Top-level container that holds a CryptSessionAtom and a DrawingContainer. A fresh instance adds
 * them in that order. A parsed instance reads all nested children and then calls parseChildren to
 * pick out the typed references.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class RootContainer extends RecordContainer {
	private CryptSessionAtom colors;
	private DrawingContainer drawing;
	
	public RootContainer() {
		this.setVersion( (short)0x0F);
		this.setType((short)-3796);
		this.colors = new CryptSessionAtom();
		this.addChild(this.colors);
		this.drawing = new DrawingContainer();
		this.addChild(this.drawing);
	}

	public RootContainer(byte[] stream, int offset, int length) {
		this.readHeader(stream, offset);
		this.children = BaseRecord.readChildren(stream, offset + 8, length - 8);
		this.parseChildren();
	}
	
	/**
	 * Can be called again after children changes. The last matching child of each kind wins, and a
	 * kind that is missing leaves its field unchanged.
	 */
	public void parseChildren() {
		if(this.children.length > 0) {
			for(int i = 0; i != this.children.length; ++i) {
				if(this.children[i] instanceof CryptSessionAtom) {
					this.colors = (CryptSessionAtom)this.children[i];
				} else if(this.children[i] instanceof DrawingContainer) {
					this.drawing = (DrawingContainer)this.children[i];
				}
			}
		}
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		this.writeRecord(getVersion(), getType(), this.children, stream);
	}
}
