/*
 * Opens the core properties stream named by DocxStreamNames and parses it with a
 * CorePropertiesHandler, which writes the values into the DocxParseContext given to the
 * constructor. The root namespace is looked up by id -300.
 */
package com.lanrobex.office.wio.convert.docx.coreproperties;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.parts.DocxPart;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * Reads the core properties stream of a docx archive.
 */
public class CorePropertiesReader extends DocxPart {

	/**
	 * Built once in the constructor and returned by each call to createRootHandler.
	 */
	protected CorePropertiesHandler coreProperties;
	
	public CorePropertiesReader(ZipFile archive, DocxStreamNames externalRels, DocxParseContext document) throws Exception {
		// DocxPart receives only the archive and the stream names. The context goes to the handler
		// instead.
		super(archive, externalRels);
		coreProperties = new CorePropertiesHandler(document);
	}

	@Override
	public NamespaceBinding getRootNamespace() {
		return findNamespaceById(-300);
	}

	@Override
	public ElementHandler createRootHandler() {
		return coreProperties;
	}
	
	@Override
	public InputStream openPartStream() throws Exception {
		return openEntry(streamNames.getCorePropsPath());
	}

}
