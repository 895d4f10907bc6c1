/*
 * Maps a br element's type attribute onto calls on a weakly held content sink: textWrapping or a
 * missing type calls endDocument, page calls startTable, and column calls endParagraph.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class BreakHandler extends ElementHandler
{
	protected WeakReference<DocxContentSink> target;

	public BreakHandler(DocxContentSink target)
	{
		super("br");
		
		if (target != null)
			this.target = new WeakReference<DocxContentSink>(target);
	}
	
	@Override
	public void startElement(String aTag, Attributes aAttrs, OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aTag, aAttrs, aReader);

		final String type = getAttribute(aAttrs, "type", aReader);

		// Any other type value is ignored, and the comparisons are exact and case-sensitive.
		if (type != null)
		{
			if (type.compareTo("textWrapping") == 0)
				target.get().endDocument();
			if (type.compareTo("page") == 0)
				target.get().startTable();
			if (type.compareTo("column") == 0)
				target.get().endParagraph();
		}
		else
			target.get().endDocument();
	}
}
