package com.lanrobex.office.excel.xlsx.reader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Reads the bytes of a picture part (PNG, JPEG, ...) of the package.
 */
public class ImagePart {

	private final String path;
	private byte[] bytes;

	public ImagePart(String path) {
		this.path = path;
	}

	/** Reads the part; false when the package lacks it. */
	public boolean parse(ZipPackageInputStream pkg) {
		if (!pkg.openEntry(path))
			return false;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			int n;
			while ((n = pkg.read(buffer)) > 0)
				out.write(buffer, 0, n);
		} catch (IOException e) {
			return false;
		} finally {
			pkg.closeEntry();
		}
		bytes = out.toByteArray();
		return true;
	}

	/** The picture's bytes, or null before a successful parse. */
	public byte[] getBytes() {
		return bytes;
	}
}
