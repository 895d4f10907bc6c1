/*
 * Maps the fldCharType of a fldChar element to parse-context calls: begin calls beginRow, separate
 * calls endTable, and end calls flushPending. Any other value throws OOXMLException. A missing
 * type is ignored, and every child element is skipped.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FieldCharHandler extends ElementHandler
{
	protected WeakReference<DocxParseContext> target;

	public FieldCharHandler(DocxParseContext target)
	{
		super("fldChar");
		
		if (target != null)
			this.target = new WeakReference<DocxParseContext>(target);
	}
	
	@Override
	public void startElement(String aTag, Attributes aAttrs, OOXMLSaxReader aReader) throws OOXMLException
	{
		super.startElement(aTag, aAttrs, aReader);
		
		final String ftype = getAttribute(aAttrs, "fldCharType", aReader);
		if (ftype != null)
		{
			if (ftype.compareTo("begin") == 0)
			{
				target.get().beginRow();
			}
			else if (ftype.compareTo("end") == 0)
				target.get().flushPending();
			else if (ftype.compareTo("separate")==0)
				target.get().endTable();
			else
				throw new OOXMLException();
		}
	}
	
	@Override
	public void onChildElement(OOXMLSaxReader aReader, String aTag, Attributes aAttrs) throws SAXException
	{
		// Children are skipped unread, so content nested in fldChar never reaches other handlers.
		aReader.skipElement();
	}
}
