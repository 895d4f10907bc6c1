/*
 * Container of font entries. The default constructor adds two FontEntityAtom children with indices
 * 0 and 1, and parsing reads the nested records. Both paths then call parseFonts, which splits
 * children into RecordGroup entries led by each FontEntityAtom. getFonts exposes those groups, and
 * writeTo emits the flat children.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

public class FontCollection extends RecordContainer {

	private RecordGroup[] fonts;

	public FontCollection() {
		setVersion((short) 15);
		setType((short) 2005);
		FontEntityAtom fontEntityAtom = new FontEntityAtom();
		// The font index is stored as the record instance. setFaceName appends a null terminator
		// and rejects names longer than 32 characters including it.
		fontEntityAtom.setFontIndex(0);
		fontEntityAtom.setFaceName("Arial");
		fontEntityAtom.setCharSetByte((byte) 0);
		fontEntityAtom.setItalic(false);
		fontEntityAtom.setOutPrecision((byte) 4);
		fontEntityAtom.setClipPrecision((byte) 0);
		addChild(fontEntityAtom);
		FontEntityAtom fontEntityAtom2 = new FontEntityAtom();
		fontEntityAtom2.setFontIndex(1);
		fontEntityAtom2.setFaceName("\u5b8b\u4f53");
		fontEntityAtom2.setCharSetByte((byte) 0x90);
		fontEntityAtom2.setItalic(false);
		fontEntityAtom2.setOutPrecision((byte) 4);
		fontEntityAtom2.setClipPrecision((byte) 0);
		addChild(fontEntityAtom2);
        // Runs after both children are added, so fonts holds two groups with no trailing records.
        // Children added later are not regrouped.
        parseFonts();
	}

	/**
	 * Read the container and its children from a byte array
	 */
	public FontCollection(byte[] source, int start, int len) {
	    // Get the header
	    readHeader(source, start);
	
	    // Grab the children
	    children = BaseRecord.readRecords(source, start+8, len-8);
		
		parseFonts();
	}
	
    /**
     * Groups each FontEntityAtom with the records that follow it up to the next one.
     */
    private void parseFonts() {
        Vector<RecordGroup> groupedRecords = new Vector<RecordGroup>();
        // Example: [F, x, F] gives (F,[x]) and then (F,[]). Because i skips over the records
        // already grouped, each FontEntityAtom leads exactly one group.
        for (int i = 0; i != children.length; ++i) 	{
        	if (children[i] instanceof FontEntityAtom) {
        		int j;
        		for (j = i + 1; j < children.length && !(children[j] instanceof FontEntityAtom); ++j) ;
        		BaseRecord[] recordsInGroup = new BaseRecord[j - i - 1];
        		System.arraycopy(children, i + 1, recordsInGroup, 0, recordsInGroup.length);
        		groupedRecords.add(new RecordGroup((FontEntityAtom) children[i], recordsInGroup));
        		i += recordsInGroup.length;
        	}
        }
        fonts = new RecordGroup[groupedRecords.size()];
        groupedRecords.toArray(fonts);
    }
    
    /**
     * Returns the internal array, not a copy.
     */
    public RecordGroup[] getFonts() {
    	return fonts;
    }
    
    @Override
    public void writeTo(OutputStream out) throws IOException { 
    	writeRecord(getVersion(), getType(), children, out);
    }

}
