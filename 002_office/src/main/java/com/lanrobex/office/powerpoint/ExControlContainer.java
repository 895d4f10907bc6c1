/*
 * Record container whose first child must be an ExVideoContainer, built either with a fresh one or
 * from parsed bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container whose first child is an ExVideoContainer
 */
public class ExControlContainer extends RecordContainer {
	private ExVideoContainer controlContainer;

	public ExControlContainer() {
		setVersion((short)0x000F);
		setType((short)0x1007);
		controlContainer = new ExVideoContainer();
		addChild(controlContainer);
	}

	public ExControlContainer(byte[] source, int start, int len) {
		// Set up our children and header
		this.readHeader(source,start);
		// Children are parsed from the bytes after the 8-byte header, so len counts the header
		// too.
		this.children = BaseRecord.createRecords(source,start+8,len-8);
		assignFirstChild();
	}

	public void assignFirstChild() {
		// An empty child list is accepted and leaves the field null; any other first child throws
		// IllegalStateException.
		if(children.length > 0) {
			if(children[0] instanceof ExVideoContainer) {
				controlContainer = (ExVideoContainer)children[0];
			} else {
				throw new IllegalStateException("First child record wasn't a ExVideoContainer, was of type " + children[0].getType());
			}
		}
	}

	// Save ourselves back to disk
	@Override
	public void writeTo(OutputStream out) throws IOException {
		// Writes the header and then every child in its current order.
		writeRecord(getVersion(), getType(), children, out);
	}
}
