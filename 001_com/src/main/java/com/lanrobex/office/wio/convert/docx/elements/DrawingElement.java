/*
 * Hands a whole drawing element to the parse context as a raw listener instead of parsing it here.
 * On start, the reader's listener is set to the context and the opening tag is passed on. Children
 * are skipped by this handler. On end, the listener is cleared, the closing tag is passed on, and
 * the byte span the context reports is recorded as BACKGROUND unknown data.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.wio.convert.docx.DocxParseContext;
import com.lanrobex.office.wio.convert.docx.UnknownDataTypes;
import com.lanrobex.office.wio.docmodel.properties.UnknownDataElement;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DrawingElement extends ElementHandler {
	/**
	 * Weak reference to the context; it stays null if the constructor received null.
	 */
	protected WeakReference<DocxParseContext> documentRef;

	public DrawingElement(DocxParseContext doc) {
		super("drawing");
		if (doc != null) {
			documentRef = new WeakReference<DocxParseContext>(doc);
		}
	}

	@Override
	// override the super's implementation, switch the listener's mode.
	public void startElement(String name, Attributes attributes, OOXMLSaxReader xmlr) throws OOXMLException {
		super.startElement(name, attributes, xmlr);
		DocxParseContext ctx = documentRef.get();
		try {
			// The listener is installed before the opening tag is forwarded, and the context's
			// IOException is rewrapped as OOXMLException.
			xmlr.setListener(ctx);
			ctx.onStartElement(name, attributes);
		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}

	@Override
	// override the super's implementation, switch back the listener's mode.
	public void endElement(OOXMLSaxReader xmlr, String qname) throws SAXException {
		super.endElement(xmlr, qname);
		DocxParseContext ctx = documentRef.get();
		try {
			// The listener is cleared first, so only the drawing's own content is routed to the
			// context.
			xmlr.clearListener();
			ctx.onEndElement(qname);
			int ret;
			try {
				ret = ctx.onEnd();
				int bytesRead = (int) ctx.getBytesRead();
				// The start is the context's byte count and the length is onEnd's result minus
				// that count. For example, with bytesRead 1200 and ret 1500, the data starts at
				// 1200 with length 300.
				UnknownDataElement data = new UnknownDataElement(UnknownDataTypes.BACKGROUND, bytesRead,
						ret - bytesRead);
				documentRef.get().addUnknownData(data);
			} catch (IOException e) {
				throw new OOXMLException(e);
			}

		} catch (IOException e) {
			throw new OOXMLException(e);
		}
	}

	@Override
	public void onChildElement(OOXMLSaxReader xmlr, String qname, Attributes attributes) throws SAXException {
		// Nested elements are not dispatched to any handler.
		xmlr.skipElement();
	}

}
