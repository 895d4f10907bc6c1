/*
 * Container whose nested ExObjListContainer2 children are collected, in order, into lists while
 * parsing. writeTo still emits every child, including kinds that are not collected.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class ExObjListSetContainer extends RecordContainer {
	
	private ExObjListContainer2[] lists;

	public ExObjListSetContainer() {
		super();
		setVersion((short)15);
		setType((short)1040);
		// An empty array is used rather than null, so a new set can be iterated safely.
		lists = new ExObjListContainer2[0];
	}

	/**
	 * Read the container and its children from a byte array
	 */
	public ExObjListSetContainer(byte[] source, int start, int len) {
	    // Get the header
	    readHeader(source, start);
	
	    // Grab the children
	    children = BaseRecord.readRecords(source, start+8, len-8);
		// Picks out only ExObjListContainer2 children, keeping their order.
		Vector<ExObjListContainer2> list = new Vector<ExObjListContainer2>();
	    for (int i=0; i < children.length; i++) {
	        if (children[i] instanceof ExObjListContainer2) {
	        	list.add((ExObjListContainer2) children[i]);
	        }
	    }
	    // Update the lists array
	    lists = new ExObjListContainer2[list.size()];
	    list.toArray(lists);
	}
	
    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Writes from children, not from lists.
        writeRecord(getVersion(), getType(), children, out);
	}

}
