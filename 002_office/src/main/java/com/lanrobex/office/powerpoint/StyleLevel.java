/*
 * Wraps one PropertyBlock per style level and writes it out unchanged.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class StyleLevel {
	private PropertyBlock properties;

	/**
	 * For every instance and level, each switch branch leaves the block at its defaults, so a
	 * fresh level writes only a zero flags int (4 bytes).
	 */
	public StyleLevel(int instance, int level) {
		properties = new PropertyBlock();

		switch (instance) {
			case 1:
				switch (level) {
					default:
						break;
				}
				break;
			case 2:
				switch (level) {
					default:
						break;
				}
				break;
			case 4:
				switch (level) {
					default:
						break;
				}
				break;
			case 5:
				switch (level) {
					default:
						break;
				}
				break;
			case 7:
				switch (level) {
					default:
						break;
				}
				break;
			case 8:
				switch (level) {
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	public StyleLevel(PropertyBlock props) {
		properties = props;
	}

	public void writeTo(OutputStream out) throws IOException {
		properties.writeTo(out);
	}
}
