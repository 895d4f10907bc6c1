/*
 * Gathers the rPr children of a structured document tag's end properties into runProperties as
 * RunProperties handlers, returning each new one. Attributes are ignored, and any other child name
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Structured Document Tag End Character Run Properties
 *
 */
public class SdtEndPr extends ElementHandler {
	public List runProperties = new ArrayList(); 

	public SdtEndPr() {
	}

	@Override
	public void readAttributes(Attributes attr) {
	}

	@Override
	public ElementHandler startChild(String name) {
		RunProperties p;
		if ("rPr".equals(name)) {
			p = new RunProperties();
			runProperties.add(p);
		} else
			throw new RuntimeException(
					"Element 'CT_SdtEndPr' sholdn't have child element '"
							+ name + "'!");
		return p;
	}

}
