/*
 * Contract for writing a document to a file and testing which import sources fit.
 */
package com.lanrobex.office.wio.convert;

import java.io.File;
import java.io.IOException;

public interface Exporter {
	public void export(File destFile) throws IOException;

	public boolean accepts(ImportSource l);
}
