package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.SimpleElementHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Notifies the owner once at every ins start tag. The element's attributes are not read.
 */
public class InsHandler extends SimpleElementHandler {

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
	public void begin(String tagName, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		super.begin(tagName, attributes, reader);
		// The owner must still be reachable here, since the result of get() is used without a
		// check.
		owner.get().onInsert();
	}

}
