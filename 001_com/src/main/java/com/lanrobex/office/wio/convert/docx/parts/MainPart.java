/*
 * Reads the main document part of the package. One document element handler is built with the
 * parse context and acts as the root handler. The part stream is the entry named by the stream
 * names' document path.
 */
package com.lanrobex.office.wio.convert.docx.parts;

import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceScope;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.elements.DocumentElementHandler;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.io.InputStream;
import java.util.zip.ZipFile;

public class MainPart extends DocxPart
{
	protected DocumentElementHandler settings;
	
	public MainPart(ZipFile pkg, DocxStreamNames streamNames, DocxParseContext context) throws Exception
	{
		super(pkg, streamNames, context);
		// Built once per part, so every call to createRootHandler returns this same handler
		// instance.
		settings = new DocumentElementHandler(context);
	}
	
	@Override
	public ElementHandler createRootHandler()
	{
		return settings;
	}
	
	@Override
	public InputStream openPartStream() throws Exception
	{
		return openEntry(streamNames.getDocumentPath());
	}
	
	@Override
	public NamespaceBinding getRootNamespace()
	{
		// Id -1 is the first mapping in the shared DocxPart table, the wordprocessingml main
		// namespace.
		return findNamespaceById(-1);
	}
}
