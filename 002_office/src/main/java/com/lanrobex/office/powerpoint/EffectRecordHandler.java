/*
 * Reads a point count via readIntI and then that many points via readPointArray, so the count must
 * come first in the stream; instance is ignored.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class EffectRecordHandler extends PolygonShape2 {

	public EffectRecordHandler() {
		super(804);
	}

	@Override
	public void readRecord(StreamReader di, int instance) throws IOException {
		this.pointCount = di.readIntI();
		this.points = di.readPointArray(pointCount);		
	}
	
	
	
}
