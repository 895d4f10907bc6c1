/*
 * Handles the anchorLock element in scope -7 and reads no attributes from it. Each start tag
 * passes the CT_AnchorLock built and tagged in the constructor to the listener.
 */
package com.lanrobex.office.wio.convert.docx.vml.word;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;

import org.xml.sax.Attributes;

public class AnchorLockParser extends ElementHandler {
	public interface AnchorLockListener {
		void accept(CT_AnchorLock anchorLock);
	}

	protected AnchorLockListener listener;
	public CT_AnchorLock anchorLock;

	public AnchorLockParser(AnchorLockListener listener) {
		super(-7, "anchorLock");
		if (listener != null)
			this.listener = listener;
		this.anchorLock = new CT_AnchorLock();
		this.anchorLock.setTagName("anchorLock");
		
	}
	@Override
	public void startElement(String uri, Attributes attrs,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(uri, attrs, reader);
		
		// The same instance reaches the listener on every call, so a listener that keeps
		// references holds one shared object.
		listener.accept(anchorLock);
	}
}
