/*
 * Handles the iscomment element and reads no attributes from it. Each start tag only hands the
 * CT_Empty tagged iscomment in the constructor to the listener.
 */
package com.lanrobex.office.wio.convert.docx.vml.powerpoint;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.powerpoint.CT_Empty;

import org.xml.sax.Attributes;

public class IsCommentParser extends ElementHandler {
	public interface IsCommentListener {
		void accept(CT_Empty emptyElement);
	}

	protected IsCommentListener listener;
	public CT_Empty emptyElement;

	public IsCommentParser(IsCommentListener listener) {
		super(-9, "iscomment");
		if (listener != null)
			this.listener = listener;
		this.emptyElement = new CT_Empty();
		this.emptyElement.setTagName("iscomment");
		
	}
	@Override
	public void startElement(String uri, Attributes attrs,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attrs, reader);
		
		// The element's presence is the whole signal, so the listener is called once per start
		// tag, with the same object every time.
		listener.accept(emptyElement);
	}
}
