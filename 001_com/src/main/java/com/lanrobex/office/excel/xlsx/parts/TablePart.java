/*
 * Describes a spreadsheet table part to the package-writing code of an xlsx file, and writes no
 * XML content of its own.
 */
package com.lanrobex.office.excel.xlsx.parts;

import org.xmlpull.v1.XmlSerializer;

public class TablePart extends Part {

	@Override
	public String getFileName() {
		return null;
	}

	@Override
	public String getPartPath() {
		return "http://schemas.openxmlformats.org/officeDocument/2006/relationships/table";
	}

	@Override
	public boolean shouldSkip(PackageWriter stream) {
		return false;
	}

	@Override
	protected String getContentType() {
		return null;
	}

	@Override
	public void writeXml(XmlSerializer out) {
	}
}
