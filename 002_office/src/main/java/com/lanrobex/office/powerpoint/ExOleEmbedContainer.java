/*
 * Container that keeps typed references to its child atoms: a flags atom, an OLE object atom, up
 * to three text atoms told apart by instance, and a short-triple record. A new one holds only the
 * flags and OLE atoms, while the parsing constructor scans all children and fills the fields by
 * class.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ExOleEmbedContainer extends RecordContainer {
	// Child records
	private ExOleObjFlagsAtom flagsAtom;
	private ExOleObjAtom progIdAtom;
	private TextAtom firstAtom;
	private TextAtom secondAtom;
	private TextAtom thirdAtom;
	private ShortTripleRecord linkAtom;
	

	public ExOleEmbedContainer() {
		setVersion((short)0x000F);
		setType((short)0xFCC);
		flagsAtom = new ExOleObjFlagsAtom();
		addChild(flagsAtom);
		progIdAtom = new ExOleObjAtom();
		// Places the OLE object atom right after the flags atom, which fixes their write order.
		addChildAfter(progIdAtom,flagsAtom);
	}
	
	
	public ExOleEmbedContainer(byte[] source, int start, int len) {
		// Set up our children and header
		this.readHeader(source,start);
		this.children = BaseRecord.createRecords(source,start+8,len-8);

		// When a class appears more than once, the last one found wins.
		for(int i=0; i<children.length; i++) {
			if(children[i] instanceof ExOleObjFlagsAtom) {
				flagsAtom = (ExOleObjFlagsAtom)children[i];
			} else if(children[i] instanceof ExOleObjAtom) {
				progIdAtom = (ExOleObjAtom)children[i];
			} else if(children[i] instanceof TextAtom) {
				TextAtom ta = (TextAtom)children[i];
				// Text atoms with an instance other than 1, 2 or 3 stay in children but get no
				// field.
				switch(ta.getInstance()) {
					case 1:
						firstAtom = ta;
						break;
					case 2:
						secondAtom = ta;
						break;
					case 3:
						thirdAtom = ta;
						break;
				}
			} else if(children[i] instanceof ShortTripleRecord) {
				linkAtom = (ShortTripleRecord)children[i];
			}
		}
	}

	// Save ourselves back to disk
	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getVersion(), getType(),
				children, out);
	}
}
