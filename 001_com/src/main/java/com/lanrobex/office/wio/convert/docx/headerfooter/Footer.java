/*
 * Sets up a footer part. The base class opens the zip entry at the given path, and a
 * HeaderFooterPart named "ftr" serves as the root handler for its content.
 */
package com.lanrobex.office.wio.convert.docx.headerfooter;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.util.zip.ZipFile;

public class Footer extends PartBase {
	protected HeaderFooterPart part;

	public Footer(ZipFile zip, DocxStreamNames names, DocxParseContext context,
			String path) throws Exception {
		super(zip, names, context, path);
		part = new HeaderFooterPart("ftr", context);
	}

	@Override
	public ElementHandler createRootHandler() {
		// The handler is built once in the constructor, so every call returns that same instance.
		return part;
	}
}
