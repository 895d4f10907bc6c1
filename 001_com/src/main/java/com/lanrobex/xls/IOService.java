/*
 * Base type for objects that load their state from a RecordInputStream and save it to a
 * RecordOutputStream.
 */
package com.lanrobex.xls;

import com.lanrobex.xls.io.RecordInputStream;
import com.lanrobex.xls.io.RecordOutputStream;

import java.io.IOException;

public abstract class IOService {
	public abstract void read(RecordInputStream ris) throws IOException;

	public abstract void write(RecordOutputStream ros) throws IOException;
}
