/*
 * Base for the part readers: holds the zip archive and opens an entry by its exact name. Callers
 * must close the returned stream, as each openStream caller here does in a finally block.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public abstract class ZipPartSource {

	protected ZipFile zipFile;

	public ZipPartSource(ZipFile zipFile) {
		this.zipFile = zipFile;
	}

	public InputStream openStream(String path) throws IOException {
		ZipEntry entry = zipFile.getEntry(path);
		return zipFile.getInputStream(entry);
	}

}
