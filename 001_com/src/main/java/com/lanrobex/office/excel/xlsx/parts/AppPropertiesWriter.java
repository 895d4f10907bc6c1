/*
 * Writes the extended-properties part of the package: a fixed application name and the sheet names
 * in workbook order. It also supplies the file name, relationship type and content type that place
 * the part in the package.
 */
package com.lanrobex.office.excel.xlsx.parts;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes docProps/app.xml: the application that wrote the workbook and the names of its sheets.
 */
public class AppPropertiesWriter extends Part {
	private static final String NS = "http://schemas.openxmlformats.org/officeDocument/2006/extended-properties";
	private static final String VT = "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes";

	private final PictureTable workbook;

	public AppPropertiesWriter(PictureTable workbook) {
		this.workbook = workbook;
	}

	public void writeTo(XmlSerializer serializer) throws IOException {
		serializer.startDocument("UTF-8", true);
		// Extended-properties tags go in the default namespace; only the typed vector uses the vt
		// prefix.
		serializer.setPrefix("", NS);
		serializer.setPrefix("vt", VT);
		serializer.startTag(NS, "Properties");
		serializer.startTag(NS, "Application").text("BriroLio").endTag(NS, "Application");
		int count = workbook.getNumberOfSheets();
		serializer.startTag(NS, "TitlesOfParts");
		// The size attribute must match the number of lpstr entries, so both come from the same
		// count; a workbook with two sheets gives size 2 and two entries.
		serializer.startTag(VT, "vector").attribute("", "size", String.valueOf(count)).attribute("", "baseType", "lpstr");
		for (int i = 0; i < count; i++)
			serializer.startTag(VT, "lpstr").text(workbook.getSheetName(i)).endTag(VT, "lpstr");
		serializer.endTag(VT, "vector");
		serializer.endTag(NS, "TitlesOfParts");
		serializer.endTag(NS, "Properties");
		serializer.endDocument();
	}

	@Override
	public String getFileName() {
		return "app.xml";
	}

	@Override
	public String getRelationshipType() {
		return "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties";
	}

	protected String getContentType() {
		return "application/vnd.openxmlformats-officedocument.extended-properties+xml";
	}
}
