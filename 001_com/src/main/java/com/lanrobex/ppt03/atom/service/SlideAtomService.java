/*
 * Reads a record twice over: first the body as raw bytes, then, after stepping back, as parsed
 * fields; write rebuilds the body from those fields alone, so edits to them reach the output while
 * the raw copy is not written.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.SlideAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class SlideAtomService extends RecordAtomService {

	private SlideAtom slideAtom;

	public SlideAtom getSlideAtom() {
		return slideAtom;
	}

	public void setSlideAtom(SlideAtom slideAtom) {
		this.slideAtom = slideAtom;

	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		slideAtom = new SlideAtom();
		slideAtom.setProperty(ris.readShort());
		slideAtom.setType(ris.readShort());
		slideAtom.setLength(ris.readInt());
		slideAtom.setRawdata(ris.readBytes(slideAtom.getLength()));

		// rewind to parse the fields of the record body
		ris.offset -= slideAtom.getLength();
		// Fields span 24 bytes: geom type 4, placeholder ids 8, master id 4, notes id 4, flags 2,
		// reserved 2.
		slideAtom.setGeomType(ris.readInt());
		slideAtom.setPlaceHolderId(ris.readBytes(8));
		slideAtom.setMasterId(ris.readInt());
		slideAtom.setNotesId(ris.readInt());
		slideAtom.setFlags(ris.readShort());
		slideAtom.setReserved(ris.readBytes(2));

		setSlideAtom(slideAtom);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getSlideAtom().getProperty());
		ros.writeShort(getSlideAtom().getType());
		ros.writeInt(getSlideAtom().getLength());

		// Field order here must match the parse order in read for a round trip to hold.
		ros.writeInt(getSlideAtom().getGeomType());
		ros.writeBytes(getSlideAtom().getPlaceHolderId());
		ros.writeInt(getSlideAtom().getMasterId());
		ros.writeInt(getSlideAtom().getNotesId());
		ros.writeShort(getSlideAtom().getFlags());
		ros.writeBytes(getSlideAtom().getReserved());

	}

}
