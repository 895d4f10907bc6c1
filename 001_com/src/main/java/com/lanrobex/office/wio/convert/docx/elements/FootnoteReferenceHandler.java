/*
 * Binds footnoteReference to CustomMarkHandler and forwards each reported mark id and flag to the
 * owner's setFlagProperty.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;

public class FootnoteReferenceHandler extends CustomMarkHandler
{
	public FootnoteReferenceHandler(DocxContentSink target)
	{
		super("footnoteReference", target);
	}
	
	@Override
	public void onCustomMark(String aMarkId, boolean aCustomMark)
			throws OOXMLException
	{
		owner.get().setFlagProperty(aMarkId, aCustomMark);
	}
}
