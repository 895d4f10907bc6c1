/*
 * Container record that tracks a SizeAtom header, a DrawingContainer and OptionAtom children keyed
 * by instance numbers 1, 2 and 3. A new instance adds the header, then an OptionAtom built with 3,
 * then a drawing, and that order becomes the write order. Parsing keeps typed references to the
 * children found in the stream.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class TextContainer extends RecordContainer {
	private SizeAtom header;
	private OptionAtom typeOneAtom;
	private DrawingContainer drawing;
	private OptionAtom typeTwoAtom;
	private OptionAtom typeThreeAtom;
	
	public TextContainer() {
		this.setVersion( (short)0x0F);
		this.setType( (short)-3795);
		this.header = new SizeAtom();
		this.addChild(this.header);
		this.typeOneAtom = new OptionAtom(3);
		this.addChild(this.typeOneAtom);
		this.drawing = new DrawingContainer();
		this.addChild(this.drawing);
	}
	
	public TextContainer(byte[] stream, int offset, int length) {
		this.readHeader(stream, offset);
		this.children = BaseRecord.readChildren(stream, offset + 8, length - 8);
		for(int i = 0; i != this.children.length; ++i) {
			if(this.children[i] instanceof SizeAtom) {
				this.header = (SizeAtom)this.children[i];
			} else if(this.children[i] instanceof OptionAtom) {
				OptionAtom atom = (OptionAtom)this.children[i];
				// Instances other than 1, 2 or 3 match no case and are kept only in children. A
				// repeated instance overwrites the earlier reference.
				switch(atom.getInstance()) {
				case 1:
					this.typeOneAtom = atom;
					break;
				case 2:
					this.typeTwoAtom = atom;
					break;
				case 3:
					this.typeThreeAtom = atom;
					break;
				}
			} else if(this.children[i] instanceof DrawingContainer) {
				this.drawing = (DrawingContainer)this.children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		// The typed fields are not used here, so the children array alone determines the output.
		this.writeRecord(getVersion(), getType(), this.children, stream);
	}

}
