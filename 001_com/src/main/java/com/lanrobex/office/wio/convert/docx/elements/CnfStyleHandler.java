/*
 * Reads the val attribute of a cnfStyle element, packs it into an int and reports it to a listener
 * that is held weakly.
 */
package com.lanrobex.office.wio.convert.docx.elements;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLSaxReader;
import com.lanrobex.office.OOXML.ElementHandler;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class CnfStyleHandler extends ElementHandler {
	
	public interface CnfStyleListener {
		public void setCnfStyle(int combination);
	}

	protected WeakReference<CnfStyleListener> owner;

	public CnfStyleHandler(CnfStyleListener owner) {
		super("cnfStyle");
		if (owner != null) {
			this.owner = new WeakReference<>(owner);
		}
	}
	
	@Override
	protected void endElement(OOXMLSaxReader reader) throws OOXMLException {
		super.endElement(reader);
	}
	
	@Override
	public void startElement(String tagName, Attributes attributes,
			OOXMLSaxReader reader) throws OOXMLException {
		super.startElement(tagName, attributes, reader);
		String actualValue = getAttribute(attributes, "val", reader);
		// An absent or empty val reports 0. A val of any length other than 12 reports nothing.
		if (actualValue != null && actualValue.length() != 0) {
			// A value of 12 binary digits is packed into an int, first digit highest
			if (actualValue.length() == 12) {
				// Each character shifts in one bit, where '1' gives 1 and any other character
				// gives 0. For example, "100000000001" gives 2048 + 1 = 2049.
				int byteVal = 0;
				for (int i = 0; i < 12; i++) {
					byteVal <<= 1;
					if (actualValue.charAt(i) == '1') {
						byteVal |= 1;
					}
				}
				owner.get().setCnfStyle(byteVal);
			}
		} else {
			owner.get().setCnfStyle(0);
		}
	}

}
