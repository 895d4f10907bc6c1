/*
 * Calls startRun on the weakly held content sink whenever an endnoteRef element starts; no
 * attributes are inspected.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class EndnoteRefHandler extends ElementHandler
{
	/**
	 * Null when the constructor gets a null sink; the weak reference does not keep the sink alive.
	 */
	protected WeakReference<DocxContentSink> target;
	
	public EndnoteRefHandler(DocxContentSink target)
	{
		super("endnoteRef");
		
		if (target != null)
			this.target = new WeakReference<DocxContentSink>(target);
	}
	
	@Override
	public void startElement(String aLocalName, Attributes aAttrs, OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aLocalName, aAttrs, aReader);

		target.get().startRun();
	}
}
