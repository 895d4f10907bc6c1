/*
 * Handles commentReference by passing the text of its id attribute to addText on the weakly held
 * content sink.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class CommentReferenceHandler extends ElementHandler
{
	protected WeakReference<DocxContentSink> target;

	public CommentReferenceHandler(DocxContentSink target)
	{
		super("commentReference");
		
		if (target != null)
			this.target = new WeakReference<DocxContentSink>(target);
	}
	
	@Override
	public void startElement(String aTag, Attributes aAttrs, OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aTag, aAttrs, aReader);
		
		final String id = getAttribute(aAttrs, "id", aReader);

		// Unlike the comment range handlers, a missing id is not an error; the element then adds
		// nothing.
		if (id != null)
			target.get().addText(id);
	}
}
