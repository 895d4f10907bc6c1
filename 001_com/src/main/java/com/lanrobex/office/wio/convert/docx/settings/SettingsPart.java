/*
 * Reads the settings part. The entry path comes from the stream names, and a SettingsHandler
 * created with the parse context serves as the root handler. The base reader is built through the
 * two-argument constructor, so only the handler receives the context.
 */
package com.lanrobex.office.wio.convert.docx.settings;

import com.lanrobex.office.OOXML.NamespaceBinding;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.NamespaceScope;
import com.lanrobex.office.OOXML.OOXMLStreamMissing;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.parts.DocxPart;
import com.lanrobex.office.wio.convert.docx.rels.DocxStreamNames;

import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * A part for the document settings.
 */

public class SettingsPart extends DocxPart
{
	protected SettingsHandler settingsHandler;
	
	public SettingsPart(ZipFile pkg, DocxStreamNames streamNames, DocxParseContext context) throws Exception
	{
		// The context goes only to the handler; the inherited reader is given none.
		super(pkg, streamNames);
		settingsHandler = new SettingsHandler(context);
	}
	
	@Override
	public NamespaceBinding getRootNamespace()
	{
		return findNamespaceById(-1);
	}

	@Override
	public ElementHandler createRootHandler()
	{
		return settingsHandler;
	}

	@Override
	public InputStream openPartStream() throws Exception
	{
		String path = streamNames.getSettingsPathById();
		// A package with no settings path fails here with OOXMLStreamMissing, before any entry is
		// opened.
		if(path == null)
		{
			throw new OOXMLStreamMissing();
		}
		return openEntry(path);
	}
}
