package com.lanrobex.mfconverter;

import java.io.IOException;

/**
 * The data is not a metafile that can be read: an I/O error, as readers that declare only
 * IOException let it pass.
 */
public class MetaFileCorruptException extends IOException {
	private static final long serialVersionUID = 1L;

	public MetaFileCorruptException(String message) {
		super(message);
	}
}
