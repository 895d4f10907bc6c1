/*
 * A CubicBezierPath for record type 88 that reads its points with readPointsAlt and keeps the
 * inherited cubic drawing.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class ConnectorPath extends CubicBezierPath {

	public ConnectorPath() {
		super(88);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException {
		super.readPointsAlt(reader, length);

	}

}
