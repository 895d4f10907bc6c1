/*
 * Reads a notes record both as raw body bytes and as parsed fields, and writes it back from the
 * parsed fields alone, so changes to the slide id, flags or reserved bytes reach the output while
 * the raw copy is not written.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.NotesAtom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class NotesAtomService extends RecordAtomService {

	private NotesAtom notesAtom;

	public NotesAtom getNotesAtom() {
		return notesAtom;
	}

	public void setNotesAtom(NotesAtom notesAtom) {
		this.notesAtom = notesAtom;
	}

	@Override
	public void read(RecordInputStream ris) throws IOException {
		notesAtom = new NotesAtom();
		notesAtom.setProperty(ris.readShort());
		notesAtom.setType(ris.readShort());
		notesAtom.setLength(ris.readInt());
		notesAtom.setRawdata(ris.readBytes(notesAtom.getLength()));
		// rewind to parse the fields of the record body
		ris.offset -= notesAtom.getLength();

		// Body layout: a 4-byte slide id, 2-byte flags and 2 reserved bytes, 8 bytes read from
		// where the body began.
		notesAtom.setSlideID(ris.readInt());
		notesAtom.setFlags(ris.readShort());
		notesAtom.setReserved(ris.readBytes(2));

		setNotesAtom(notesAtom);
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(getNotesAtom().getProperty());
		ros.writeShort(getNotesAtom().getType());
		ros.writeInt(getNotesAtom().getLength());

		ros.writeInt(getNotesAtom().getSlideID());
		ros.writeShort(getNotesAtom().getFlags());
		ros.writeBytes(getNotesAtom().getReserved());

	}

}
