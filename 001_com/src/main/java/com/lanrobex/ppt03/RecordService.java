/*
 * Abstract base joining IOService to the record services. Both read and write stay abstract for
 * subclasses to supply.
 */
package com.lanrobex.ppt03;

import com.lanrobex.ppt03.io.RecordInputStream;
import com.lanrobex.ppt03.io.RecordOutputStream;

import java.io.IOException;

public abstract class RecordService implements IOService {
	@Override
	public abstract void read(RecordInputStream ris) throws IOException;

	@Override
	public abstract void write(RecordOutputStream ros) throws IOException;
}
