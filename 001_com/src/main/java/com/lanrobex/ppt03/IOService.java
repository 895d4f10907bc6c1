/*
 * Defines the pair of stream operations, read and write, that every record service implements.
 */
package com.lanrobex.ppt03;

import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public interface IOService {
	public void read(RecordInputStream ris) throws IOException;

	public void write(RecordOutputStream ros) throws IOException;
}
