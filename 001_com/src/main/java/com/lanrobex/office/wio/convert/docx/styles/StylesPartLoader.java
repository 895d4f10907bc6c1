/*
 * Supplies the styles part of a docx zip to the parsing framework: which entry to open, which
 * namespace the root uses, and a StylesHandler that receives the parsed XML.
 */
package com.lanrobex.office.wio.convert.docx.styles;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.parts.DocxPart;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class StylesPartLoader extends DocxPart {

	protected StylesHandler styles;
	
	public StylesPartLoader(ZipFile zip, DocxStreamNames entries, DocxParseContext document) throws Exception {
		super(zip, entries);
		// One StylesHandler is made per loader, and createRootHandler returns that same instance
		// on every call.
		styles = new StylesHandler(document);
	}

	@Override
	public NamespaceBinding getRootNamespace() {
		return findNamespaceById(-1);
	}
	
	@Override
	public ElementHandler createRootHandler() {
		return styles;
	}

	@Override
	public InputStream openPartStream() throws Exception {
		String name = streamNames.getStylesPathById();
		// When the stream names give no styles path, loading fails here with OOXMLException
		// instead of trying to open a null entry name.
		if (name == null) {
			throw new OOXMLException();
		}

		return openEntry(name);
	}
}
