/*
 * Container pairing an ExVideoAtom with an ExWebAtom; the parsing constructor finds both by class
 * anywhere in the child list.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExWebContainer extends RecordContainer {
	private ExVideoAtom sizeAtom;
	private ExWebAtom webAtom;

	public ExWebContainer() {
		setVersion((short)0x000F);
		setType((short)0x100F);
		sizeAtom = new ExVideoAtom();
		addChild(sizeAtom);
		webAtom = new ExWebAtom();
		// Keeps the web atom written right after the size atom.
		addChildAfter(webAtom, sizeAtom);
	}
	public ExWebContainer(byte[] source, int start, int len) {
		// Set up our children and header
		this.readHeader(source,start);
		this.children = BaseRecord.createRecords(source,start+8,len-8);
		assignChildren();
	}

	private void assignChildren() {
		if(children.length > 0) {
			// An empty child list leaves both fields null; with duplicates the last match is kept.
			for(int i=0; i<children.length; i++) {
				if(children[i] instanceof ExVideoAtom) {
					sizeAtom = (ExVideoAtom)children[i];
				} else if(children[i] instanceof ExWebAtom) {
					webAtom = (ExWebAtom)children[i];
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
