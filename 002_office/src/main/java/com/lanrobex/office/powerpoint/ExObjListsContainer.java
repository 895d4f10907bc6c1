/*
 * Container that parses its nested records and then splits them into RecordGroup entries, each led
 * by a FontEntityAtom. writeTo uses the flat children array, so groups is only a read view.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class ExObjListsContainer extends RecordContainer {
	
	private RecordGroup[] groups;

	public ExObjListsContainer() {
		super();
	    setVersion((short)15);
		setType((short)2006);
		groups = new RecordGroup[0];
	}

	/**
	 * Read the container and its children from a byte array
	 */
	public ExObjListsContainer(byte[] source, int start, int len) {
	    // Get the header
	    readHeader(source, start);
	
	    // Grab the children
	    children = BaseRecord.readRecords(source, start+8, len-8);
		
		// Must run after children is filled, since it reads it.
		groupRecords();
	}
	
    /**
     * Groups each FontEntityAtom with the records that follow it up to the next one.
     */
    private void groupRecords() {
            Vector<RecordGroup> groupedRecords = new Vector<RecordGroup>();
            // Example: for children [F, a, b, F, c], the inner loop stops j at 3, which gives
            // group (F,[a,b]). Then i += 2 and ++i land on 3, which gives (F,[c]). Records before
            // the first FontEntityAtom are in no group. The loop ends cleanly because i never
            // passes j-1.
            for (int i = 0; i != children.length; ++i) {
            	if (children[i] instanceof FontEntityAtom) {
            		int j;
            		for (j = i + 1; j < children.length && !(children[j] instanceof FontEntityAtom); ++j) ;
            		BaseRecord[] recordsInGroup = new BaseRecord[j - i - 1];
            		System.arraycopy(children, i + 1, recordsInGroup, 0, recordsInGroup.length);
            		groupedRecords.add(new RecordGroup((FontEntityAtom) children[i], recordsInGroup));
            		i += recordsInGroup.length;
            	}
            }
            groups = new RecordGroup[groupedRecords.size()];
            groupedRecords.toArray(groups);
    }
	
	    @Override
	    public void writeTo(OutputStream out) throws IOException {
        writeRecord(getVersion(), getType(), children, out);
	}

}
