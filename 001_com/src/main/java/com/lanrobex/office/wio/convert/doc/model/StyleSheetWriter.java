/*
 * Writes a fixed header of three shorts, then eighteen length-prefixed UTF-16 strings, most empty
 * and four taken from the document's default properties, and returns the total byte count.
 * writeString reports each string's size so the caller can sum them.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class StyleSheetWriter {

	public static int writeStyleSheet(OLEOutputStream2 stream, DocumentModel document) throws IOException {
		int size = 0;
		// The 18 here equals the number of strings written below.
		stream.writeShort((short) -1);
		stream.writeShort((short) 18);
		stream.writeShort((short) 0);
		size += 6;
		size += writeString(stream, "");
		size += writeString(stream, "");
		ElementProperties props = document.getDefaultProperties();
		// A missing property, or missing defaults altogether, writes an empty string in that slot.
		StringProperty str = null;
		str = props != null ? (StringProperty) props
				.getProperty(600) : null;
		if (str == null) {
			size += writeString(stream, "");
		} else {
			size += writeString(stream, str.getValue());
		}
		str = props != null ? (StringProperty) props
				.getProperty(601) : null;
		if (str == null) {
			size += writeString(stream, "");
		} else {
			size += writeString(stream, str.getValue());
		}
		
		size += writeString(stream, "");
		size += writeString(stream, "");
		str = props != null ? (StringProperty) props
				.getProperty(602) : null;
		if (str == null) {
			size += writeString(stream, "");
		} else {
			size += writeString(stream, str.getValue());
		}
		// Property 602 fills both this slot and the previous one.
		str = props != null ? (StringProperty) props
				.getProperty(602) : null;
		if (str == null) {
			size += writeString(stream, "");
		} else {
			size += writeString(stream, str.getValue());
		}
		
		size += writeString(stream, "");
		size += writeString(stream, "");
		size += writeString(stream, "");
		size += writeString(stream, "");
		size += writeString(stream, "");
		size += writeString(stream, "");
		size += writeString(stream, "");
		size += writeString(stream, "");
		size += writeString(stream, "");
		size += writeString(stream, "");
		
		return size;
	}

	/**
	 * Writes a 2-byte character count, then each character; the returned size assumes two bytes
	 * per character, so "Ab" gives (2+1)*2 = 6 and an empty string 2, making an all-empty sheet 6
	 * + 18*2 = 42 bytes. A null string throws AssertionError.
	 */
	private static int writeString(OLEOutputStream2 stream, String string) throws IOException {
		if (string == null) {
			throw new AssertionError();
		}
		stream.writeShort((short) string.length());
		for (int i = 0; i < string.length(); i++) {
			stream.writeChar(string.charAt(i));
		}
		return (string.length() + 1) * 2;
	}

}
