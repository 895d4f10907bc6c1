package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Container for a hyperlink atom and its text atoms
 */
public class HyperlinkContainer extends RecordContainer {
	// Child records
	private SlideIdAtom hyperlink;
	private TextAtom actionAtom, urlAtom, extraAtom;

	public HyperlinkContainer() {
		setVersion((short)0x000F);
		setType((short)0xFD7);
		hyperlink = new SlideIdAtom();
		addChild(hyperlink);
	}
	
	public HyperlinkContainer(byte[] source, int start, int len) {
		// Set up our children and header
		this.readHeader(source,start);
		this.children = BaseRecord.createRecords(source,start+8,len-8);

		// Do we have a hyperlink?
		for(int i=0; i<children.length; i++) {
			if(children[i] instanceof SlideIdAtom) {
				hyperlink = (SlideIdAtom)children[i];
			} else if(children[i] instanceof TextAtom) {
				TextAtom ta = (TextAtom)children[i];
				switch(ta.getInstance()) {
					case 0:
						actionAtom = ta;
						break;
					case 1:
						urlAtom = ta;
						break;
					case 3:
						extraAtom = ta;
						break;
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
