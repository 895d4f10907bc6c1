/*
 * Calls the listener's onInsert each time an ins element starts. No attribute is read, and the
 * listener is held weakly.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class InsHandler extends ElementHandler {

	public interface InsListener {
		void onInsert();
	}
	protected WeakReference<InsListener> owner;

	public InsHandler(InsListener owner) {
		super("ins");
		if (owner != null) {
			this.owner = new WeakReference<>(owner);
		}
	}

	@Override
	public void startElement(String tagName, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tagName, attributes, reader);
		// The listener is called after the base class has handled the start. It learns only that
		// an insertion began.
		owner.get().onInsert();
	}

}
