/*
 * Container record of type 4057 that holds an InfoAtom and up to three TextAtom children, told
 * apart by instance number. A newly built container gets only a fresh InfoAtom. A parsed one keeps
 * all children for writing and caches the ones it recognises, and the flag getters read through to
 * the InfoAtom.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ListContainer extends RecordContainer {

	private InfoAtom info;
	private TextAtom firstAtom;
	private TextAtom secondAtom;
	private TextAtom thirdAtom;

	public ListContainer(int instance) {
		// Only instances 0, 3 and 4 are configured; any other leaves the header unset and info
		// null.
		if ((3 == instance || 4 == instance) || instance == 0) {
			setRecordVersion((short) 0x0f);
			setRecordInstance(instance);
			setRecordType((short) 4057);

			info = new InfoAtom();
			addChild(info);
		}
	}

	public ListContainer(byte[] data, int offset, int length) {
		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		children = BaseRecord.parseRecords(data, cursor, length - 8);

		for (int i = 0; i != children.length; i++) {
			if (children[i] instanceof InfoAtom) {
				info = (InfoAtom) children[i];
			} else if (children[i] instanceof TextAtom) {
				TextAtom atom = (TextAtom) children[i];
				// Instances 0, 1 and 2 fill the three slots, and a repeated instance overwrites
				// the earlier atom; atoms with other instances stay only as children.
				switch (atom.getInstance()) {
				case 0:
					firstAtom = atom;
					break;
				case 1:
					secondAtom = atom;
					break;
				case 2:
					thirdAtom = atom;
					break;
				}
			}
		}
	}

	public InfoAtom getInfo() {
		return info;
	}

	public TextAtom getFirstAtom() {
		return firstAtom;
	}

	public TextAtom getThirdAtom() {
		return thirdAtom;
	}

	/**
	 * Requires info, which parsing sets only when an InfoAtom child exists.
	 */
	public boolean isFlagOne() {
		return info.isFlagOne();
	}

	public boolean isFlagTwo() {
		return info.isFlagTwo();
	}

	public boolean isFlagThree() {
		return info.isFlagThree();
	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		writeRecord(getVersionAndInstance(), getRecordType(), children, stream);
	}
}
