/*
 * Container pairing an ExVideoAtom with a PairAtom; the parsing constructor finds both by class
 * anywhere in the child list, not by position.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExMediaContainer extends RecordContainer {
	private ExVideoAtom sizeAtom;
	private PairAtom controlAtom;

	public ExMediaContainer() {
		setVersion((short)0x000F);
		setType((short)0x100E);
		sizeAtom = new ExVideoAtom();
		addChild(sizeAtom);
		controlAtom = new PairAtom();
		// Keeps the PairAtom written right after the size atom.
		addChildAfter(controlAtom, sizeAtom);
	}
	public ExMediaContainer(byte[] source, int start, int len) {
		// Set up our children and header
		this.readHeader(source,start);
		this.children = BaseRecord.createRecords(source,start+8,len-8);
		assignChildren();
	}

	private void assignChildren() {
		// An empty child list leaves both fields null; with duplicates the last match is kept.
		if(children.length > 0) {
			for(int i=0; i<children.length; i++) {
				if(children[i] instanceof ExVideoAtom) {
					sizeAtom = (ExVideoAtom)children[i];
				} else if(children[i] instanceof PairAtom) {
					controlAtom = (PairAtom)children[i];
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
