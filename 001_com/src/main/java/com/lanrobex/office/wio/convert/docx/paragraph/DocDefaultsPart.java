/*
 * Writes the document-wide default run and paragraph properties as a docDefaults element. Both
 * sets come from the context's style table. The run defaults are written first, then the paragraph
 * defaults.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

import java.io.IOException;

public class DocDefaultsPart extends PropertiesWriter {

	public DocDefaultsPart(DocxImageSink docxContext) {
		super("docDefaults".getBytes(), docxContext);
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException,
			OOXMLException {
		// text metadata
		ElementProperties textProperties = context.getDocumentProperties()
				.getStyles().getDefaultSpanProperties();
		final byte[] rPrDefault = "rPrDefault".getBytes();
		writer.writeOpenTag(rPrDefault);
		// The rPrDefault element is emitted even when there are no default run properties, so it
		// can be empty. The writer must be a PropertiesWriter2, or the casts in this method throw
		// ClassCastException.
		if (textProperties != null && !textProperties.isEmpty()) {
			((PropertiesWriter2) writer).writeTextProperties(textProperties);
		}
		writer.writeCloseTag(rPrDefault);

		// metadata for paragraphs
		ElementProperties paragraphProperties = context.getDocumentProperties()
				.getStyles().getDefaultParagraphProperties();
		final byte[] pPrDefault = "pPrDefault".getBytes();
		writer.writeOpenTag(pPrDefault);
		if (paragraphProperties != null && !paragraphProperties.isEmpty()) {
			((PropertiesWriter2) writer).writeProperties(paragraphProperties);
		}
		writer.writeCloseTag(pPrDefault);
	}

}
