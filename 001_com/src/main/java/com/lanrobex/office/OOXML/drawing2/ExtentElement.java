/*
 * Reads the cx and cy attributes of an extent element as integers and hands them, with the parser,
 * to the listener as soon as the element starts.
 */
package com.lanrobex.office.OOXML.drawing2;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.values.IntegerAttribute;

import org.xml.sax.Attributes;

public class ExtentElement extends ElementHandler
{
	public interface ExtentListener
	{
		public void onExtent(int width, int height, OOXMLSaxReader parser);
	}

	
	protected ExtentListener listener;
	
	
	public ExtentElement(ExtentListener listener)
	{
		super(-1001, "extent");
		
		this.listener = listener;
	}
	
	
	// Tag handlers
	
	@Override
	public void startElement(String nsuri, Attributes attributes, OOXMLSaxReader parser) throws OOXMLException
	{
		super.startElement(nsuri, attributes, parser);
		
		String width = attributes.getValue("cx");
		String height = attributes.getValue("cy");
		
		// Both attributes are required; if either is absent OOXMLException is thrown and the
		// listener is not called.
		if(width == null || height == null)
			throw new OOXMLException();
		
		IntegerAttribute cx = new IntegerAttribute();
		cx.setFromText(width);
		
		IntegerAttribute cy = new IntegerAttribute();
		cy.setFromText(height);
		
		// The values are parsed by IntegerAttribute before they reach the listener.
		listener.onExtent(cx.getValue(), cy.getValue(), parser);
	}
}
