package com.lanrobex.mfconverter;

/**
 * The data is not a metafile that can be read.
 */
public class MetaFileCorruptException extends Exception {
	private static final long serialVersionUID = 1L;

	public MetaFileCorruptException(String message) {
		super(message);
	}
}
