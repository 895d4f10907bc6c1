/*
 * Sets up the numbering part of the package. The entry path comes from the stream names, and one
 * NumberingRoot built with the parse context is the root handler.
 */
package com.lanrobex.office.wio.convert.docx.numbering;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.parts.DocxPart;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class NumberingPart extends DocxPart {
	protected NumberingRoot numbering;

	public NumberingPart(ZipFile zip, DocxStreamNames names, DocxParseContext context) throws Exception {
		// The context is not passed to the base constructor here; only NumberingRoot receives it.
		super(zip, names);
		
		numbering = new NumberingRoot(context);
	}

	@Override
	public NamespaceBinding getRootNamespace() {
		return findNamespaceById(-1);
	}

	@Override
	public ElementHandler createRootHandler() {
		return numbering;
	}

	@Override
	public InputStream openPartStream() throws Exception {
		String path = streamNames.getNumberingPathById();
		
		// With no numbering path, null is returned and no entry is opened.
		return (path != null) ? openEntry(path) : null;
	}
}
