package com.lanrobex.pdfreader.pdfObjects;

/**
 * This class corresponds to a PDFObject null
 * */
public class NullObject extends PDFObject {

	/**
	 * The single shared instance. The private constructor prevents any other.
	 */
	public static final NullObject NULL = new NullObject();

	private NullObject() {
		super();
	}
}
