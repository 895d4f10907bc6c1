/*
 * Calls onDelete on a weakly held callback each time a del element starts; no attributes are read.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DeleteEndHandler extends ElementHandler
{
	public interface DeleteEndCallback
	{
		public void onDelete();
	}

	/**
	 * Stays null when the constructor receives a null callback.
	 */
	protected WeakReference<DeleteEndCallback> target;
	
	public DeleteEndHandler(DeleteEndCallback target)
	{
		super("del");
		
		if (target != null)
			this.target = new WeakReference<DeleteEndCallback>(target);
	}

	@Override
	public void startElement(String aTag, Attributes aAttrs, OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aTag, aAttrs, aReader);
		
		target.get().onDelete();
	}
}
