/*
 * Container that keeps a typed reference to its TextAtom child and its FontEntityList child. If
 * several of either kind occur, the last one wins, and writeTo emits all children regardless.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExObjListContainer2 extends RecordContainer {
	
	private TextAtom listAtom;
	private FontEntityList children4;

    /**
     * The default instance holds only a TextAtom built with 2. children4 stays null until a parsed
     * FontEntityList sets it.
     */
    public ExObjListContainer2() {
    	setVersion((short)15);
        setType((short)1041);
        listAtom = new TextAtom(2);
        addChild(listAtom);
    }

	/**
	 * Read the container and its children from a byte array
	 */
	public ExObjListContainer2(byte[] source, int start, int len) {
	    // Get the header
	    readHeader(source, start);
	
	    // Grab the children
	    children = BaseRecord.readRecords(source, start+8, len-8);
	    // Children of any other kind are ignored here but stay in children.
	    for (int i=0; i < children.length; i++) {
	        if (children[i] instanceof TextAtom) {
	        	listAtom = (TextAtom) children[i];
	        } else if (children[i] instanceof FontEntityList) {
	        	children4 = (FontEntityList) children[i];
	        }
	    }
	}
	
    @Override
    public void writeTo(OutputStream out) throws IOException {
        writeRecord(getVersion(), getType(), children, out);
	}

}
