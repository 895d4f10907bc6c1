/*
 * Exposes a static read taking a document stream and style index; it returns null without reading
 * the stream.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;

public class ParagraphPropertiesReader {
	public static ParagraphProperties read(DocStreamReader inputStream,
			short istdCurrentStyle) {
		return null;
	}
}
