/*
 * Reads a slide persist record into a new SlidePersistAtom and writes it back in the same order:
 * first the header's property, type and length, then four ints, then the reserved bytes. write
 * uses the atom that read created or that the setter supplied, so one of those must come first.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.SlidePersistAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class SlidePersistAtomService extends RecordAtomService {
	private SlidePersistAtom slidePersistAtom;

	public SlidePersistAtom getSlidePersistAtom() {
		return slidePersistAtom;
	}

	public void setSlidePersistAtom(SlidePersistAtom slidePersistAtom) {
		this.slidePersistAtom = slidePersistAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		slidePersistAtom = new SlidePersistAtom();
		slidePersistAtom.setProperty(ris.readShort());
		slidePersistAtom.setType(ris.readShort());
		slidePersistAtom.setLength(ris.readInt());
		slidePersistAtom.setPsrReference(ris.readInt());
		slidePersistAtom.setFlags(ris.readInt());
		slidePersistAtom.setNumberTexts(ris.readInt());
		slidePersistAtom.setSlideId(ris.readInt());
		// Length minus 16 covers whatever follows the four ints; for example, a length of 24
		// leaves 8 reserved bytes.
		slidePersistAtom.setReserved(ris.readBytes(slidePersistAtom.getLength() - 16));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(slidePersistAtom.getProperty());
		ros.writeShort(slidePersistAtom.getType());
		// The stored length is written as it is and is not recomputed from the reserved bytes, so
		// changing those bytes also needs setLength.
		ros.writeInt(slidePersistAtom.getLength());
		ros.writeInt(slidePersistAtom.getPsrReference());
		ros.writeInt(slidePersistAtom.getFlags());
		ros.writeInt(slidePersistAtom.getNumberTexts());
		ros.writeInt(slidePersistAtom.getSlideId());
		ros.writeBytes(slidePersistAtom.getReserved());
	}
}
