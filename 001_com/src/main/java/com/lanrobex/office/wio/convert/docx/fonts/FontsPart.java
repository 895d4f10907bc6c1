/*
 * Reads the font table part of a docx package. The entry path comes from the relationship names,
 * and the root namespace is looked up by id. The one FontsElementHandler built in the constructor
 * is returned as the root handler on every call.
 */
package com.lanrobex.office.wio.convert.docx.fonts;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.OOXMLStreamMissing;
import com.lanrobex.office.wio.convert.docx.parts.DocxPart;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;
import com.lanrobex.office.wio.docmodel.PropertyRegistry;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class FontsPart extends DocxPart {
	
	public FontsPart(ZipFile zipFile, DocxStreamNames rels, PropertyRegistry document,
			OOXMLSaxReader.ElementListener listener) throws Exception {
		super(zipFile, rels);
		
		fontsPart = new FontsElementHandler(document, listener);
	}

	@Override
	public NamespaceBinding getRootNamespace() {
		return findNamespaceById(-1);
	}

	@Override
	public ElementHandler createRootHandler() {
		return fontsPart;
	}

	@Override
	public InputStream openPartStream() throws Exception {
		String path = streamNames.getFontTablePathById();
		// A package without a font table path fails here with OOXMLStreamMissing and no entry is
		// opened.
		if (path == null) {
			throw new OOXMLStreamMissing();
		}
		return openEntry(path);
	}
	
	protected FontsElementHandler fontsPart;
}
