/*
 * Calls endRun on the weakly held content sink whenever an endnoteRef element starts, without
 * reading any attributes.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class EndnoteRefCountHandler extends ElementHandler 
{
	/**
	 * Left null when constructed with a null sink. It is bound to the same endnoteRef tag as
	 * EndnoteRefHandler, which calls startRun instead.
	 */
	protected WeakReference<DocxContentSink> target;
	
	public EndnoteRefCountHandler(DocxContentSink target)
	{
		super("endnoteRef");
		
		if (target != null)
			this.target = new WeakReference<DocxContentSink>(target);
	}
	
	@Override
	public void startElement(String aLocalName, Attributes aAttrs, OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aLocalName, aAttrs, aReader);

		target.get().endRun();
	}
}
