/*
 * Reads a chart anchor record from the stream as one int, a BlobRecord and two more ints, storing
 * them in private fields.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ChartAnchorRecord extends RecordAtom {
	private BlobRecord reference;
	private int left;
	private int top;
	private int right;

	public ChartAnchorRecord() {
		super(1352);
	}

	/**
	 * The stream order is top, reference, left, right; reordering these reads would shift every
	 * value after the change.
	 */
	public void readRecord(StreamReader reader, int typeArg) throws IOException {
		this.top = reader.readIntD();
		this.reference = new BlobRecord(reader);
		this.left = reader.readIntD();
		this.right = reader.readIntD();
	}
}
