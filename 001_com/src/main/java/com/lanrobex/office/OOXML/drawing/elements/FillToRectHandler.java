/*
 * Reads the four inset attributes of a fillToRect element and reports them to the listener in one
 * call, as soon as the element starts.
 */
package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.ElementHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;

import org.xml.sax.Attributes;

/**
 * "fillToRect": the l, t, r and b insets (thousandths of a percent, 0 when absent).
 */
public class FillToRectHandler extends ElementHandler {

	public interface Listener {
		void onFillToRect(int l, int t, int r, int b);
	}

	protected Listener listener;

	public FillToRectHandler(int namespaceId, String tagName, Listener listener) {
		super(namespaceId, tagName);
		this.listener = listener;
	}

	private int value(Attributes attributes, String name, OOXMLSaxReader reader) {
		String v = getAttribute(attributes, name, reader);
		// An absent attribute gives 0, so <fillToRect l="50000"/> reports (50000, 0, 0, 0); a
		// non-integer value such as "12.5" makes Integer.parseInt throw NumberFormatException.
		return v != null ? Integer.parseInt(v) : 0;
	}

	@Override
	public void startElement(String name, Attributes attributes, OOXMLSaxReader reader)
			throws OOXMLException {
		listener.onFillToRect(value(attributes, "l", reader), value(attributes, "t", reader),
				value(attributes, "r", reader), value(attributes, "b", reader));
	}
}
