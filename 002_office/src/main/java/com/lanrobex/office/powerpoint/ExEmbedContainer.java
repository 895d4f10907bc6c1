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
public class ExEmbedContainer extends RecordContainer {
	private ExVideoContainer videoContainer;

	public ExEmbedContainer() {
		setVersion((short)0x000F);
		setType((short)0x1006);
		videoContainer = new ExVideoContainer();
		addChild(videoContainer);
	}
	
	public ExEmbedContainer(byte[] source, int start, int len) {
		// Set up our children and header
		this.readHeader(source,start);
		// Children are parsed from the bytes after the 8-byte header, so len counts the header
		// too.
		this.children = BaseRecord.createRecords(source,start+8,len-8);
		assignVideoContainer();
	}

	public void assignVideoContainer() {
		// An empty child list is accepted and leaves the field null; any other first child throws
		// IllegalStateException.
		if(children.length > 0) {
			if(children[0] instanceof ExVideoContainer) {
				videoContainer = (ExVideoContainer)children[0];
			} else {
				throw new IllegalStateException("First child record wasn't a ExVideoContainer, was of type " + children[0].getType());
			}
		}
	}

	// Save ourselves back to disk
	@Override
	public void writeTo(OutputStream os) throws IOException {
		// Writes the header and then every child in its current order.
		writeRecord(getVersion(), getType(), children, os);
	}
}
