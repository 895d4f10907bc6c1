package com.lanrobex.pdfreader.pdfObjects;

/**
 * A PDF name, such as /Type; the text is kept without the slash.
 */
public class NameObject extends PDFObject {

	String nameString;

	public NameObject(String nameString) {
		this.nameString = nameString;
	}

	public String getNameString() {
		return this.nameString;
	}
}
