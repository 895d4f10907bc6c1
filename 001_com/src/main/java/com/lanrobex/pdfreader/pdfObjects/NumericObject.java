package com.lanrobex.pdfreader.pdfObjects;

/**
 * This class corresponds to a PDFObject numeric Object class.
 * */
public class NumericObject extends PDFObject {

	double value;

	public NumericObject(double value) {
		this.value = value;
	}

	public int getINTLength() {

		// Truncates toward zero before counting, and a minus sign counts: -3.7 gives "-3", length
		// 2.
		int intValue = (int) this.value;
		String stringValue = String.valueOf(intValue);
		return stringValue.length();
	}

	/**
	 * This method returns the PDF numeric value as a double.
	 * */
	public double getValueAsDOUBLE() {
		return this.value;
	}

	public float getValueAsFLOAT() {
		return (float) this.value;
	}

	public int getValueAsINT() {
		// The cast truncates: 2.9 gives 2, -2.9 gives -2.
		return (int) this.value;
	}
}
