/*
 * Handles a comment record by copying its body verbatim: read builds a new Comment2000Atom from
 * the header's property, type and length, then takes exactly length bytes as rawdata. write
 * replays those four values in the same order, so a record read and written unchanged reproduces
 * its input.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.Comment2000Atom;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class Comment2000AtomService extends RecordAtomService {
	private Comment2000Atom commentAtom10;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		commentAtom10 = new Comment2000Atom();
		commentAtom10.setProperty(ris.readShort());
		commentAtom10.setType(ris.readShort());
		commentAtom10.setLength(ris.readInt());
		// Reading exactly length bytes leaves the stream positioned at the next record.
		commentAtom10.setRawdata(ris.readBytes(commentAtom10.getLength()));
		
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getComment2000Atom().getProperty());
		ros.writeShort(this.getComment2000Atom().getType());
		ros.writeInt(this.getComment2000Atom().getLength());
		ros.writeBytes(this.getComment2000Atom().getRawdata());
	}

	public Comment2000Atom getComment2000Atom() {
		return commentAtom10;
	}

	public void setComment2000Atom(Comment2000Atom commentAtom10) {
		this.commentAtom10 = commentAtom10;
	}

}
