/*
 * Container holding an ExVideoAtom and optionally a TextAtom, which the parsing constructor finds
 * by class.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExVideoContainer extends RecordContainer {
	// Child records
	private TextAtom extraAtom;
	private ExVideoAtom sizeAtom;

	public ExVideoContainer() {
		setVersion((short)0x000F);
		setType((short)0x1005);
		// A new container holds only the size atom, and extraAtom stays null.
		sizeAtom = new ExVideoAtom();
		addChild(sizeAtom);
	}
	public ExVideoContainer(byte[] source, int start, int len) {
		// Set up our children and header
		this.readHeader(source,start);
		this.children = BaseRecord.createRecords(source,start+8,len-8);
		assignChildren();
	}

	public void assignChildren() {
		if(children.length > 0) {
			// Scans every child; the last ExVideoAtom or TextAtom found wins, and an empty list
			// leaves both fields null.
			for(int i=0; i<children.length; i++) {
				if(children[i] instanceof ExVideoAtom) {
					sizeAtom = (ExVideoAtom)children[i];
				} else if(children[i] instanceof TextAtom) {
					extraAtom = (TextAtom)children[i];
				}
			}
		}
	}

	// Save ourselves back to disk
	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getVersion(), getType(), children, out);
	}
}
