/*
 * Wraps a CommentIndexAtom10 whose body is held opaquely: the service never interprets the bytes,
 * it only stores what read captured or what a caller supplied through the setter, and write
 * serializes the header fields and then rawdata.
 */
package com.lanrobex.ppt03.atom.service;

import com.lanrobex.ppt03.RecordAtomService;
import com.lanrobex.ppt03.atom.record.CommentIndexAtom10;
import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public class CommentIndexAtom10Service extends RecordAtomService {
	private CommentIndexAtom10 commentIndexAtom10;

	@Override
	public void read(RecordInputStream ris) throws IOException {
		commentIndexAtom10 = new CommentIndexAtom10();
		commentIndexAtom10.setProperty(ris.readShort());
		commentIndexAtom10.setType(ris.readShort());
		commentIndexAtom10.setLength(ris.readInt());
		commentIndexAtom10.setRawdata(ris.readBytes(commentIndexAtom10.getLength()));
	}

	@Override
	public void write(RecordOutputStream ros) throws IOException {
		ros.writeShort(this.getCommentIndexAtom10().getProperty());
		ros.writeShort(this.getCommentIndexAtom10().getType());
		ros.writeInt(this.getCommentIndexAtom10().getLength());
		ros.writeBytes(this.getCommentIndexAtom10().getRawdata());

	}

	public CommentIndexAtom10 getCommentIndexAtom10() {
		return commentIndexAtom10;
	}

	/**
	 * A caller building a record from scratch must fill property, type, length and rawdata before
	 * write, which reads them through the getter; with no atom set, write fails with a
	 * NullPointerException on its first call.
	 */
	public void setCommentIndexAtom10(CommentIndexAtom10 commentIndexAtom10) {
		this.commentIndexAtom10 = commentIndexAtom10;
	}

}
