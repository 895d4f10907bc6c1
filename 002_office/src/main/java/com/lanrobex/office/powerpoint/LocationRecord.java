/*
 * Reads a left and a top coordinate from the stream and keeps a reference to the chart part that
 * owns it.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

class LocationRecord {
	
	final ChartPart parent;
	
	private int left;
	
	private int top;
	
	public LocationRecord(ChartPart parent, StreamReader reader) throws IOException{
		this.parent = parent;
		left = reader.readIntI();
		top = reader.readIntI();
	}

}
