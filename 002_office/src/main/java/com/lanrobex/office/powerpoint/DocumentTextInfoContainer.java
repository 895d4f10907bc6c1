/*
 * Container record that parses its nested records after the 8-byte header and copies its
 * ShapePropertiesAtom children, in order, into atoms. writeTo re-emits every child, including
 * those not copied.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class DocumentTextInfoContainer extends RecordContainer {
	
	private ShapePropertiesAtom[] atoms;

	public DocumentTextInfoContainer() {
		super();
		setVersion((short)15);
		setType((short)2040);
		// Starts as an empty array, so atoms is never null.
		atoms = new ShapePropertiesAtom[0];
	}

	/**
	 * Read the container and its children from a byte array
	 */
	public DocumentTextInfoContainer(byte[] source, int start, int len) {
	    // Get the header
	    readHeader(source, start);
	
	    // Grab the children
	    children = BaseRecord.readRecords(source, start+8, len-8);
		Vector<ShapePropertiesAtom> list = new Vector<ShapePropertiesAtom>();
	    // Other child kinds are skipped here but are kept in children for writing.
	    for (int i=0; i < children.length; i++) {
	        if (children[i] instanceof ShapePropertiesAtom) {
	        	list.add((ShapePropertiesAtom) children[i]);
	        }
	    }
	    // Update the atoms array
	    atoms = new ShapePropertiesAtom[list.size()];
	    list.toArray(atoms);	
	}
	
    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Writes the header and every child, so unrecognised children round-trip.
        writeRecord(getVersion(), getType(), children, out);
	}

}
