/*
 * Turns the val attribute of a single-value element into a BooleanAttribute through setFromText
 * and passes it to a callback.
 */
package com.lanrobex.office.wio.convert.docx.conditional;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.values.BooleanAttribute;

public class ParagraphHandler extends ValueHandler {

	public interface ElementCallback {
		void accept(BooleanAttribute p) throws OOXMLException;
	}

	public ElementCallback callback;
	
	public ParagraphHandler(String tagName, ElementCallback callback) {
		super(tagName);
		this.callback = callback;
	}

	@Override
	public void onValue(String value)
			throws OOXMLException {
        if (callback != null) {
        	// A new attribute object is made for each element, so callbacks never share one
        	// instance; for an attribute-less element setFromText receives null.
        	BooleanAttribute t = new BooleanAttribute();
            t.setFromText(value);
			callback.accept(t);
		}
	}
}
