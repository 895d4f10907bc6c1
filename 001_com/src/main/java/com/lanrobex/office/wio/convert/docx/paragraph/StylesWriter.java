/*
 * Writes the styles root element, declaring the r and w namespaces with w also set as the element
 * namespace. Its content is the document defaults followed by every style.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.writers.NamespacedWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;

import java.io.IOException;
import java.util.LinkedList;

public class StylesWriter extends NamespacedWriter {

	DocDefaultsPart docDefaultsWriter;
	StyleElementWriter styleElementWriter;

	public StylesWriter(DocxImageSink imageSink) {
		super("styles".getBytes());
		namespaces = new LinkedList<XMLNamespace>();
		namespaces.add(new XMLNamespace("r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"));
		namespace = new XMLNamespace("w", "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		namespaces.add(namespace);
		docDefaultsWriter = new DocDefaultsPart(imageSink);
		styleElementWriter = new StyleElementWriter(imageSink);
	}

	@Override
	public void writeContent(XmlWriter writer) throws IOException, OOXMLException {
		// Defaults must come before the styles, and each is written by its own sub-writer created
		// once in the constructor.
		docDefaultsWriter.write(writer);
		styleElementWriter.writeAllStyles(writer);
	}

}
