/*
 * Models a container whose parsed children are matched by class to a pair-of-ints atom, a drawing
 * container and an option atom. A new instance holds only the first two, so thirdRecord stays null
 * until parsed bytes supply one. Output comes from the children array.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class AnimationEffectContainer extends RecordContainer {

	private PairIntAtom firstRecord;
	private DrawingContainer secondRecord;
	private OptionAtom thirdRecord;

	public AnimationEffectContainer() {
		super();
		setVersion((short) 0xF);
		setRecordType(RECORD_TYPE_ANIMATION_EFFECT);

		firstRecord = new PairIntAtom();
		addChild(firstRecord);

		secondRecord = new DrawingContainer();
		addChild(secondRecord);
	}

	public AnimationEffectContainer(byte[] bytes, int offset, int len) {
		super();

		readHeader(bytes, offset);
		children = BaseRecord.readRecords(bytes, offset + 8, len - 8);

		// A later child of the same class overwrites an earlier one in its field.
		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof PairIntAtom) {
				firstRecord = (PairIntAtom) children[i];
			} else if (children[i] instanceof OptionAtom) {
				thirdRecord = (OptionAtom) children[i];
			} else if (children[i] instanceof DrawingContainer) {
				secondRecord = (DrawingContainer) children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeRecord(getOptions(), getRecordType(), children, out);
	}

	private static final short RECORD_TYPE_ANIMATION_EFFECT = (short) -3790;
}
