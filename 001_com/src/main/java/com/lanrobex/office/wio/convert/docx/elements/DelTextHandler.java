/*
 * Forwards the character data inside a delText element to the content sink, so deleted text is
 * appended the same way as ordinary characters.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import java.lang.ref.WeakReference;

public class DelTextHandler extends ElementHandler
{
	protected WeakReference<DocxContentSink> target; 

	public DelTextHandler(DocxContentSink target)
	{
		super("delText");
		// The reference is created even for a null target, unlike the sibling handlers that leave
		// the field null.
		this.target = new WeakReference<DocxContentSink>(target);
	}
	
	@Override
	public void characters(OOXMLSaxReader aReader, char[] aChar, int aStart,
			int aLength) throws OOXMLException
	{
		
		target.get().appendChars(aChar, aStart, aLength);		
	}
	
}
