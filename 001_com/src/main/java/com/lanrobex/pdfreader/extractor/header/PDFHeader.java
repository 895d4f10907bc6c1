/*
 * Accepts a header line only by its "%PDF-" prefix; the version after it is not checked.
 */
package com.lanrobex.pdfreader.extractor.header;

public class PDFHeader {

	private static final String VERSION_COMMENT = "%PDF-";

	public static boolean checkHeader(String versionLine) {
		return versionLine.startsWith(VERSION_COMMENT);
	}

}
