/*
 * Handles the root document element. It registers child handlers for background and body and
 * aborts when the parsing thread has been interrupted. It records the root's namespace
 * declarations and registers the main WordprocessingML namespace under the prefix the reader
 * reports.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.TagDescriptor;
import com.lanrobex.office.OOXML.TagSequenceHandler;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.shared.handlers.NamedElement;

import org.xml.sax.Attributes;

public class DocumentElementHandler extends TagSequenceHandler
{
	protected DocxParseContext docModel;
	
	public DocumentElementHandler(DocxParseContext docModel)
	{
		super("document");
	
		if (docModel != null)
		{
			this.docModel = docModel;
			// Child tags are set up only when a model is given; with null, tags keeps whatever the
			// superclass holds.
			tags = new TagDescriptor[]
					{
						new NamedElement("background", new DrawingElement(docModel)),
						new NamedElement("body", new BodyElement(docModel))	
					};
		}
	}

	@Override
	public void startElement(String aTag, Attributes aAttrs, OOXMLSaxReader aReader)
			throws OOXMLException
	{
		// Interruption is checked once, at the root element. It surfaces as an unchecked exception
		// wrapping InterruptedException, because startElement declares only OOXMLException.
		// isInterrupted leaves the thread's flag set.
		if (Thread.currentThread().isInterrupted())
			throw new RuntimeException(new InterruptedException("cancelled"));
		
		super.startElement(aTag, aAttrs, aReader);

		// Slot 0 first receives the xmlns declarations from the root attributes; the main
		// namespace is registered into the same slot afterwards.
		docModel.setNamespaces(0, OOXMLSaxReader.extractNamespaces(aAttrs));
		final String nsname = aReader.findNamespaceById(-1).getPrefix();
		// Drops the trailing separator, so "w:" becomes "w"; a null prefix gives an empty one.
		String prefix = (nsname != null && nsname.length() > 0)
				? nsname.substring(0, nsname.length() - 1) : "";
		XMLNamespace space = new XMLNamespace(prefix,
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main");

		docModel.registerNamespace(0, space);
	}
}
