/*
 * A record that draws nothing: readRecord reads recSize bytes only to move the reader past its
 * body.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class CommentRecord extends RecordAtom {

	public CommentRecord() {
		super(EnumLookup.EMR_COMMENT.getValue());
	}

	@Override
	public void applyTo(DrawingContext context) {
	}

	@Override
	public void readRecord(StreamReader in, int recSize) throws IOException {
		in.readBytes(recSize);
	}
}
