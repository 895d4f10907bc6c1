package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An atom of the text records whose body is a few fixed values.
 */
public abstract class SimpleRecord extends AtomRecord {

	protected void writeIntValue(int value, OutputStream out) throws IOException {
		writeInt(value, out);
	}
}
