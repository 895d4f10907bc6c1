/*
 * Reads a pen's style, width and color from a stream.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class Pen extends LinePen {

	@Override
	public String toString() {
		// %1$h prints the hexadecimal hashCode of color.
		return "Pen style: " + style + " width: " + width + " color: " + String.format("%1$h", color);
	}

	public void readFrom(StreamReader reader) throws IOException {
		this.style = reader.readIntI();
		this.width = reader.readShort();
		reader.readShort(); // unknown
		this.color = reader.readIntJ();
	}

}
