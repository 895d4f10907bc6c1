package com.lanrobex.office.OOXML;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads one part of a package held in a zip file.
 */
public abstract class ZipPartReader extends OOXMLSaxReader {
	protected ZipFile zipFile;

	public ZipPartReader(ZipFile zipFile) {
		this.zipFile = zipFile;
	}

	public ZipPartReader(ZipFile zipFile, Object context) {
		super(context);
		this.zipFile = zipFile;
	}

	/**
	 * Opens the part at path (a leading "/" is dropped) and sets the length used for progress.
	 */
	public InputStream openEntry(String path) throws IOException, OOXMLException {
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		ZipEntry entry = zipFile.getEntry(path);
		if (entry == null) {
			throw new OOXMLStreamMissing();
		}
		streamLength = entry.getSize();
		return zipFile.getInputStream(entry);
	}
}
