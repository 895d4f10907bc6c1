/*
 * Serves an image held in a disk file, paired with a caller-given MIME type that getName reports.
 */
package com.lanrobex.office.wio.docmodel.impl;

import com.lanrobex.office.wio.docmodel.ImageSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFile implements ImageSource {
	private static final long serialVersionUID = -6988696555425839476L;
	private File _file;
	private String _mimeType;

	public ImageFile(File file, String mimeType) {
		_file = file;
		_mimeType = mimeType;
	}

	@Override
	public String getName() {
		return _mimeType;
	}

	@Override
	public InputStream openStream() throws IOException {
		// Each call opens a new stream, which the caller must close; a missing file fails here
		// with an IOException.
		return new FileInputStream(_file);
	}
}
