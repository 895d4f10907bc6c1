/*
 * Cache entry keyed by a PartName that records a File. getFile returns null until setFile is
 * called.
 */
package com.lanrobex.office.powerpoint;

import java.io.File;

public class ImageFile2 extends AbstractEntry {

	public ImageFile2(PartName key) {
		super(key);
	}

	private File file;

	public void setFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return this.file;
	}

}
