/*
 * Reads a slide time record into a new SlideTime10Atom, first the header's property, type and
 * length and then the low and high ints. write emits the same fields in the same order, using the
 * atom that read created or that the setter supplied.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.SlideTime10Atom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class SlideTime10AtomService extends RecordAtomService {
	private SlideTime10Atom slideTime10Atom;

	public SlideTime10Atom getSlideTime10Atom() {
		return slideTime10Atom;
	}

	public void setSlideTime10Atom(SlideTime10Atom slideTime10Atom) {
		this.slideTime10Atom = slideTime10Atom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		slideTime10Atom = new SlideTime10Atom();
		slideTime10Atom.setProperty(ris.readShort());
		slideTime10Atom.setType(ris.readShort());
		// Exactly two ints follow whatever the stored length says, so any further bytes in the
		// record are left unread.
		slideTime10Atom.setLength(ris.readInt());
		// a FILETIME: the low and the high 32 bits of the time the slide was last changed
		slideTime10Atom.setTimeLow(ris.readInt());
		slideTime10Atom.setTimeHigh(ris.readInt());
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(slideTime10Atom.getProperty());
		ros.writeShort(slideTime10Atom.getType());
		// The length is written as stored, while the body written is always the two ints.
		ros.writeInt(slideTime10Atom.getLength());
		ros.writeInt(slideTime10Atom.getTimeLow());
		ros.writeInt(slideTime10Atom.getTimeHigh());
	}
}
