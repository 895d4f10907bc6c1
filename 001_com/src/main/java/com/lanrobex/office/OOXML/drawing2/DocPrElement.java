/*
 * Handles a docPr element by passing its id attribute, parsed as a decimal int, to a listener, and
 * skips all of its children.
 */
package com.lanrobex.office.OOXML.drawing2;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocPrElement extends ElementHandler
{
	public interface DocPrListener
	{
		public void onDocPrId(int id);
	}
	
	
	protected DocPrListener listener;
	
	
	public DocPrElement(DocPrListener listener)
	{
		super(-1001, "docPr");
		
		this.listener = listener;
	}
	
	
	// Tag handlers
	
	@Override
	public void startElement(String nsuri, Attributes attributes, OOXMLSaxReader parser) throws OOXMLException
	{
		super.startElement(nsuri, attributes, parser);
		
		// Without an id attribute no callback is made. An id that is not a number makes
		// Integer.parseInt throw NumberFormatException.
		String val = attributes.getValue("id");
		if(val != null)
		{
			listener.onDocPrId(Integer.parseInt(val));
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader parser, String nsuri, Attributes attributes) throws SAXException
	{
		// Children are skipped whole, so no nested handler sees them.
		parser.skipElement();
	}
}
