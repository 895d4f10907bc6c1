/*
 * Shared base for header and footer parts. It keeps the path of an entry inside the zip archive
 * and opens that entry as the part's input stream, leaving each subclass to supply the root
 * handler.
 */
package com.lanrobex.office.wio.convert.docx.headerfooter;

import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.parts.DocxPart;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.io.InputStream;
import java.util.zip.ZipFile;

public abstract class PartBase extends DocxPart {
	String partName;

	public PartBase(ZipFile zip, DocxStreamNames names, DocxParseContext context, String path) throws Exception {
		super(zip, names, context);
		partName = path;
	}

	@Override
	public NamespaceBinding getRootNamespace() {
		// Looks up the root namespace by id -1, as the other parts here do.
		return findNamespaceById(-1);
	}

	@Override
	public InputStream openPartStream() throws Exception {
		// With no path, null is returned and no entry is opened.
		return (partName != null) ? openEntry(partName) : null;
	}

}
