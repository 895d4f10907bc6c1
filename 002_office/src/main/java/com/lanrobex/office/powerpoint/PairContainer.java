/*
 * Container record of type 6013 that pairs TextAtom children, told apart by instance, with a
 * TransitionAtom. A newly built container holds TextAtom(21) and a default TransitionAtom and
 * leaves secondAtom null. A parsed container keeps every child for writing and caches the ones it
 * recognises, and the last of each kind wins.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class PairContainer extends RecordContainer {

	private TextAtom firstAtom;
	private TextAtom secondAtom;

	private TransitionAtom extraAtom;

	public PairContainer() {
		setRecordVersion((short) 0x0f);
		setRecordType((short) 6013);

		firstAtom = new TextAtom(21);
		addChild(firstAtom);

		extraAtom = new TransitionAtom();
		addChild(extraAtom);
	}

	public PairContainer(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		children = BaseRecord.parseRecords(data, cursor, length - 8);

		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof TextAtom) {
				TextAtom atom = (TextAtom) children[i];
				// Only instances 0 and 1 are cached; any other TextAtom stays a plain child.
				switch (atom.getInstance()) {
				case 0:
					firstAtom = atom;
					break;
				case 1:
					secondAtom = atom;
					break;
				}
			} else if (children[i] instanceof TransitionAtom) {
				extraAtom = (TransitionAtom) children[i];
			}
		}
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeRecord(getVersionAndInstance(), getRecordType(), children, stream);
	}
}
