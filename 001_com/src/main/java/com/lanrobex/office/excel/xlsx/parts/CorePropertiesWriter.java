/*
 * Writes the core-properties part, with its created and modified times both set to the moment of
 * writing, plus the names the package uses to file and link it.
 */
package com.lanrobex.office.excel.xlsx.parts;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes docProps/core.xml: the time the workbook was written.
 */
public class CorePropertiesWriter extends Part {
	private static final String CP = "http://schemas.openxmlformats.org/package/2006/metadata/core-properties";
	private static final String DCTERMS = "http://purl.org/dc/terms/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public void writeTo(XmlSerializer serializer) throws IOException {
		// The pattern ends in a literal Z, so the zone must be UTC for the time to be correct;
		// Locale.US keeps the digits free of locale-specific forms.
		SimpleDateFormat w3c = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		w3c.setTimeZone(TimeZone.getTimeZone("UTC"));
		String now = w3c.format(new Date());
		serializer.startDocument("UTF-8", true);
		serializer.setPrefix("cp", CP);
		serializer.setPrefix("dcterms", DCTERMS);
		serializer.setPrefix("xsi", XSI);
		serializer.startTag(CP, "coreProperties");
		for (String name : new String[] { "created", "modified" })
			serializer.startTag(DCTERMS, name).attribute(XSI, "type", "dcterms:W3CDTF").text(now).endTag(DCTERMS, name);
		serializer.endTag(CP, "coreProperties");
		serializer.endDocument();
	}

	@Override
	public String getFileName() {
		return "core.xml";
	}

	@Override
	public String getRelationshipType() {
		return "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";
	}

	protected String getContentType() {
		return "application/vnd.openxmlformats-package.core-properties+xml";
	}
}
