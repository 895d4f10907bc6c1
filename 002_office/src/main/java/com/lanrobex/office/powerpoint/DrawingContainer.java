/*
 * Container record that holds insets and options children and may also carry an EntryListContainer
 * and an AtomList. A new instance starts with an InsetsAtom and then an OutlineContainer as its
 * children. Parsing instead scans whatever children the stream holds and keeps a typed reference
 * to one child of each kind. Output depends only on the children array.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class DrawingContainer extends RecordContainer {
	private InsetsAtom insets;
	private OutlineContainer options;
	private EntryListContainer textRun;
	private AtomList atomList;

	public DrawingContainer() {
		this.setVersion((short)0x0F);
		this.setType((short)-3798);
		this.insets = new InsetsAtom();
		this.addChild(this.insets);
		this.options = new OutlineContainer();
		this.addChild(this.options);
	}
	
	public DrawingContainer(byte[] stream, int offset, int length) {
		this.readHeader(stream, offset);
		// The body begins 8 bytes past offset, and length includes those header bytes.
		this.children = BaseRecord.readChildren(stream, offset + 8, length - 8);
		// If a kind appears more than once, the later child overwrites the field. Kinds that are
		// absent leave their field null.
		for(int i = 0; i != this.children.length; ++i) {
			if(this.children[i] instanceof InsetsAtom) {
				this.insets = (InsetsAtom)this.children[i];
			} else if(this.children[i] instanceof EntryListContainer) {
				this.textRun = (EntryListContainer)this.children[i];
			} else if(this.children[i] instanceof AtomList) {
				this.atomList = (AtomList)this.children[i];
			} else if(this.children[i] instanceof OutlineContainer) {
				this.options = (OutlineContainer)this.children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		// The typed fields are not read here, so only children decides what is written.
		this.writeRecord(getVersion(), getType(), this.children, stream);
	}
}
