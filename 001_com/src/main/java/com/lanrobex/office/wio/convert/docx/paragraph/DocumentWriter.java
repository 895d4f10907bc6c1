/*
 * Builds the element named document with a fixed set of namespace declarations and writes its body
 * settings. The constructor fills the inherited namespaces list in one set order, and keeps the w
 * entry as the default namespace as well. writeContent then emits a zoom tag, a defaultTabStop tag
 * and whatever note properties the image sink adds, in that order.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.OOXML.writers.NamespacedWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.DocxImageSink;

import java.io.IOException;
import java.util.LinkedList;

public class DocumentWriter extends NamespacedWriter {

	protected DocxImageSink imageSink;

	public DocumentWriter(DocxImageSink docxImageSink) {
		super("document".getBytes());
		imageSink = docxImageSink;
		this.namespaces = new LinkedList<XMLNamespace>();

		this.namespaces.add(new XMLNamespace("o",
				"urn:schemas-microsoft-com:office:office"));

		this.namespaces
				.add(new XMLNamespace(
						"r",
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships"));

		this.namespaces.add(new XMLNamespace("m",
				"http://schemas.openxmlformats.org/officeDocument/2006/math"));

		this.namespaces.add(new XMLNamespace("v",
				"urn:schemas-microsoft-com:vml"));

		this.namespaces.add(new XMLNamespace("w10",
				"urn:schemas-microsoft-com:office:word"));

		namespace = new XMLNamespace("w",
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		// Besides being declared in the list, the w namespace is also held in the inherited
		// namespace field.
		this.namespaces.add(namespace);

		this.namespaces.add(new XMLNamespace("sl",
				"http://schemas.openxmlformats.org/schemaLibrary/2006/main"));

	}

	@Override
	public void writeContent(XmlWriter rs) throws IOException {
		((PropertiesWriter2) rs).writeIntEmptyTag("zoom".getBytes(), "percent".getBytes(), 100);
		((PropertiesWriter2) rs).writeIntEmptyTag("defaultTabStop".getBytes(), ByteTokens.VAL, 708);
		imageSink.writeNoteProperties(rs);
	}

}
