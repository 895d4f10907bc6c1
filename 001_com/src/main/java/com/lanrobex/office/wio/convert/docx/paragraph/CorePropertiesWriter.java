/*
 * Declares cp as the element's own namespace together with the dc, dcterms, dcmitype and xsi
 * namespaces, for a writer created with the name coreProperties. writeContent writes nothing, so
 * this writer adds no child content of its own.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.writers.NamespacedWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;

import java.io.IOException;
import java.util.LinkedList;

public class CorePropertiesWriter extends NamespacedWriter {

	protected DocxImageSink context;
	
	public CorePropertiesWriter(DocxImageSink context) {
		super("coreProperties".getBytes());
		this.context = context;
		// Replaces whatever list the superclass holds; the first entry added is the main cp
		// namespace.
		namespaces = new LinkedList<XMLNamespace>();
		namespace = new XMLNamespace("cp","http://schemas.openxmlformats.org/package/2006/metadata/core-properties");
		namespaces.add(namespace);
		namespaces.add(new XMLNamespace("dc","http://purl.org/dc/elements/1.1/"));
		namespaces.add(new XMLNamespace("dcterms","http://purl.org/dc/terms/"));
		namespaces.add(new XMLNamespace("dcmitype","http://purl.org/dc/dcmitype/"));
		namespaces.add(new XMLNamespace("xsi","http://www.w3.org/2001/XMLSchema-instance"));
	}

	@Override
	public void writeContent(XmlWriter c) throws IOException {
	}
}
