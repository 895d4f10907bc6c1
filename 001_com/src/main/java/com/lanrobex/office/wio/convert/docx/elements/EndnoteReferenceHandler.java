/*
 * Binds the endnoteReference element to CustomMarkHandler and forwards each reported mark id and
 * flag to the owner's setBooleanProperty.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;

public class EndnoteReferenceHandler extends CustomMarkHandler 
{
	public EndnoteReferenceHandler(DocxContentSink target)
	{
		super("endnoteReference", target);
	}
	
	@Override
	public void onCustomMark(String aMarkId, boolean aCustomMark)
			throws OOXMLException
	{
		owner.get().setBooleanProperty(aMarkId, aCustomMark);
	}
}
