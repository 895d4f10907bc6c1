/*
 * Writes the package relationships element in the relationships namespace, registered with an
 * empty prefix as the default namespace. The relationship entries are left to the DocxBaseRels
 * passed in.
 */
package com.lanrobex.office.wio.convert.docx.paragraph;

import com.lanrobex.office.OOXML.ByteTokens;
import com.lanrobex.office.OOXML.writers.NamespacedWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.OOXML.writers.XmlWriter;
import com.lanrobex.office.wio.convert.docx.rels.DocxBaseRels;

import java.io.IOException;
import java.util.LinkedList;

public class PackageRelsPart extends NamespacedWriter {

	public PackageRelsPart(DocxBaseRels docxBaseRels) {
		super(ByteTokens.RELATIONSHIPS);
		namespaces = new LinkedList<XMLNamespace>();
		namespace = new XMLNamespace("",
				"http://schemas.openxmlformats.org/package/2006/relationships");
		namespaces.add(namespace);

		if (docxBaseRels != null) {
			rels = docxBaseRels;
		}
	}

	protected DocxBaseRels rels;

	/**
	 * This part adds only the root element and its namespace; every child comes from
	 * rels.writeRelationships.
	 */
	@Override
	public void writeContent(XmlWriter writer) throws IOException {
		rels.writeRelationships(writer);
	}

}
