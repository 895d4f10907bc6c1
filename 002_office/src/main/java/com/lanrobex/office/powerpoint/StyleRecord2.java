/*
 * Pairs an OptionalFields header with a FlaggedIntPair body and writes the header and then the
 * body to a stream. Every branch of the selector constructor is empty, so each subType and typeIdx
 * gets the same new default objects.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class StyleRecord2 {
	private OptionalFields header;

	private FlaggedIntPair body;

	/**
	 * Stores the given objects as they are; write dereferences both.
	 */
	public StyleRecord2(OptionalFields header, FlaggedIntPair body) {
		this.header = header;
		this.body = body;
	}

	public StyleRecord2(int subType, int typeIdx) {
		header = new OptionalFields();
		body = new FlaggedIntPair();

		switch (subType) {
		case 1:
			switch (typeIdx) {
			default:
				break;
			}
			break;

		case 2:
			switch (typeIdx) {
			default:
				break;
			}
			break;

		case 4:
			switch (typeIdx) {
			default:
				break;
			}
			break;

		case 5:
			switch (typeIdx) {
			default:
				break;
			}
			break;

		case 7:
			switch (typeIdx) {
			default:
				break;
			}
			break;

		case 8:
			switch (typeIdx) {
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	public void write(OutputStream os) throws IOException {
		header.writeTo(os);
		body.writeTo(os);
	}
}
