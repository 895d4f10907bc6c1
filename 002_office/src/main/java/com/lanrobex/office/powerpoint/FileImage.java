/*
 * Wraps an image file on disk as a named stream source, named by the file's name. The format is
 * worked out once in the constructor from an extension string, and openStream reads the file each
 * time it is called. Equality and hashing combine the inherited name with the format and the file.
 */
package com.lanrobex.office.powerpoint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FileImage extends NamedObject implements StreamSource {
	private File file;
	private ImageFormat format;

	/**
	 * A null file or format string throws NullPointerException through getName or trim before any
	 * field is set.
	 */
	public FileImage(PowerPointDocument doc, File file, String format) {
		super(doc, file.getName());
		this.file = file;
		// Example: " .JPEG " becomes "jpeg", which maps to JPG.
		format = format.trim().toLowerCase();
		// strip a leading dot from the extension
		if (!format.isEmpty() && format.charAt(0) == 46) {
			format = format.substring(1);
		}

		// jpg and jpeg share JPG, tif and tiff share TIFF, and any unrecognised extension,
		// including an empty one, gives UNKNOW.
		if (!"jpg".equals(format) && !"jpeg".equals(format)) {
			if ("png".equals(format)) {
				this.format = ImageFormat.PNG;
			} else if ("emf".equals(format)) {
				this.format = ImageFormat.EMF;
			} else if ("wmf".equals(format)) {
				this.format = ImageFormat.WMF;
			} else if ("bmp".equals(format)) {
				this.format = ImageFormat.BMP;
			} else if ("dib".equals(format)) {
				this.format = ImageFormat.DIB;
			} else if ("gif".equals(format)) {
				this.format = ImageFormat.GIF;
			} else if ("tiff".equals(format) || "tif".equals(format)) {
				this.format = ImageFormat.TIFF;
			} else if ("pict".equals(format)) {
				this.format = ImageFormat.PICT;
			} else {
				this.format = ImageFormat.UNKNOW;
			}
		} else {
			this.format = ImageFormat.JPG;
		}

	}

	@Override
	public ImageFormat getFormat() {
		return this.format;
	}

	@Override
	public InputStream openStream() throws FileNotFoundException {
		return new FileInputStream(this.file);
	}

	public File getFile() {
		return this.file;
	}

	/**
	 * Folds the format and then the file into the superclass hash with multiplier 31, matching the
	 * fields equals compares.
	 */
	@Override
	public int hashCode() {
		int prime = 31;
		int result = super.hashCode();
		result = prime * result + (this.format == null ? 0 : this.format.hashCode());
		result = prime * result + (this.file != null ? this.file.hashCode() : 0);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!super.equals(obj)) {
			return false;
		} else if (this.getClass() != obj.getClass()) {
			return false;
		} else {
			FileImage other = (FileImage) obj;
			if (this.format != other.format) {
				return false;
			} else if (this.file == null) {
				if (other.file != null) {
					return false;
				}
			} else if (!this.file.equals(other.file)) {
				return false;
			}

			return true;
		}
	}
}
