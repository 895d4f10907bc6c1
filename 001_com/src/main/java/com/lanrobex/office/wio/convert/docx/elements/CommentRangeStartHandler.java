/*
 * Handles commentRangeStart by passing its required id attribute to removeBookmark on the weakly
 * held parse context; an element without an id is rejected with OOXMLException.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class CommentRangeStartHandler extends ElementHandler
{
	protected WeakReference<DocxParseContext> target; 

	public CommentRangeStartHandler(DocxParseContext target)
	{
		super("commentRangeStart");
		
		if (target != null)
			this.target = new WeakReference<DocxParseContext>(target);
	}
	
	@Override
	public void startElement(String aTag, Attributes aAttrs, OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aTag, aAttrs, aReader);
		
		// Any id string is accepted as is, with no parsing or trimming before it reaches the
		// context.
		final String id = getAttribute(aAttrs, "id", aReader);
		if (id == null)
			throw new OOXMLException();
		else
			target.get().removeBookmark(id);
	}
}
