/*
 * Holds the text of a PDF string object; its length is counted in Java chars.
 */
package com.lanrobex.pdfreader.pdfObjects;

public class StringObject extends PDFObject {

	String stringValue;

	public String getStringValue() {
		return this.stringValue;
	}

	public StringObject(String stringValue) {

		this.stringValue = stringValue;
	}

	public int getStringLength() {
		return this.stringValue.length();
	}
}
