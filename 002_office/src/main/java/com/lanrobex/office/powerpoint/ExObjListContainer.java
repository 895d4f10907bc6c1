/*
 * Record container whose first child must be an ExObjListAtom, built either with a fresh one or
 * from parsed bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container whose first child is an ExObjListAtom
 */
public class ExObjListContainer extends RecordContainer {
	private ExObjListAtom listAtom;

	public ExObjListContainer() {
		setVersion((short)0x000F);
		setType((short)0x409);
		listAtom = new ExObjListAtom();
		addChild(listAtom);
	}

	public ExObjListContainer(byte[] source, int start, int len) {
		// Set up our children and header
		this.readHeader(source,start);
		// Children are parsed from the bytes after the 8-byte header, so len counts the header
		// too.
		this.children = BaseRecord.createRecords(source,start+8,len-8);
		assignListAtom();
	}

	private void assignListAtom() {
		// An empty child list is accepted and leaves listAtom null; any other first child throws
		// IllegalStateException.
		if(children.length > 0) {
			if(children[0] instanceof ExObjListAtom) {
				listAtom = (ExObjListAtom)children[0];
			} else {
				throw new IllegalStateException("First child record wasn't a ExObjListAtom, was of type " + children[0].getType());
			}
		}
	}

	// Save ourselves back to disk
	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getVersion(), getType(), children, out);
	}
}
