/*
 * Handles commentRangeEnd by passing its required id attribute to the parse context's setLanguage;
 * a missing id throws OOXMLException.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class CommentRangeEndHandler extends ElementHandler
{
	/**
	 * Held weakly and assigned only when the constructor receives a non-null context.
	 */
	protected WeakReference<DocxParseContext> target;

	public CommentRangeEndHandler(DocxParseContext target)
	{
		super("commentRangeEnd");
		if (target != null)
		{
			this.target = new WeakReference<DocxParseContext>(target);
		}
	}

	@Override
	public void startElement(String aTag, Attributes aAttrs,
			OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aTag, aAttrs, aReader);

		String id = getAttribute(aAttrs, "id", aReader);
		if (id == null)
			throw new OOXMLException();
		
		// The id is passed as raw attribute text; no number parsing happens here.
		target.get().setLanguage(id);
	}
}
