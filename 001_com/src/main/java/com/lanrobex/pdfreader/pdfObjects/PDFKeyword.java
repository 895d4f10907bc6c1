/*
 * Wraps a bare PDF keyword token, kept as its raw text.
 */
package com.lanrobex.pdfreader.pdfObjects;

public class PDFKeyword extends PDFObject {
	String keyword;

	public PDFKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return this.keyword;
	}
}
