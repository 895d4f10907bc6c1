/*
 * A PathShape for record type 85 whose record is read with readPointsAlt.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class LinePath extends PathShape {

	public LinePath() {
		super(85);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		super.readPointsAlt(reader, length);
	}

}
