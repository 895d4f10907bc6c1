/*
 * Writes a six-byte header and then eighteen strings, each as a 16-bit length followed by its
 * characters, adding each piece's byte count to a running total. Slots with document properties
 * 600, 601 and 602 take those strings, and every other slot gets an empty string.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.IOException;

/**
 * Writes a table of 18 strings, some taken from the document properties, and returns its size in bytes.
 */
public class StyleSizeCalculator {
	public static int computeStyleSize(OleDataWriter stsh, DocumentContext context) throws IOException {
		stsh.writeShort((short)0xffff);
		// This header word, 0x0012, equals the number of strings written below.
		stsh.writeShort((short)0x0012);
		stsh.writeShort((short)0x0000);

        // Starts at 6 to count the three header shorts.
        int offset = 6;
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        ElementProperties documentProperties = context.getDocumentProperties();
        StringProperty p;
        // A null document properties object or a missing property yields an empty string, which
        // costs 2 bytes.
        p = (documentProperties == null) ? null : (StringProperty) documentProperties.getProperty(600);
        offset += p == null ? writeSizedString(stsh, "") : writeSizedString(stsh, p.getString());
        p = (documentProperties == null) ? null : (StringProperty) documentProperties.getProperty(601);
        offset += p == null ? writeSizedString(stsh, "") : writeSizedString(stsh, p.getString());
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        p = (documentProperties == null) ? null : (StringProperty) documentProperties.getProperty(602);
        offset += p == null ? writeSizedString(stsh, "") : writeSizedString(stsh, p.getString());
        // Property 602 is read again here, so its string fills two consecutive slots.
        p = (documentProperties == null) ? null : (StringProperty) documentProperties.getProperty(602);
        offset += p == null ? writeSizedString(stsh, "") : writeSizedString(stsh, p.getString());
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");
        offset += writeSizedString(stsh, "");

        return offset;
	}

	/**
	 * Returns (length + 1) * 2, counting two bytes for the length word and two per character; for
	 * example, a 5-character string adds 12 bytes.
	 */
	private static int writeSizedString(OleDataWriter stsh, String s) throws IOException {
		if (s == null) {
			throw new AssertionError();
		}

		stsh.writeShort((short) s.length());
		for (int i = 0; i < s.length(); i++) {
			stsh.writeChar(s.charAt(i));
		}
		return (s.length() + 1) * 2;
	}

}
