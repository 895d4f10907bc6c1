/*
 * Collects the pt children of a level element into points in document order. Each pt gets a fresh
 * StrValElement that the parser then fills, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * CT_Lvl
 */
public class Lvl extends ElementHandler {

	public List<StrValElement> points = new ArrayList<StrValElement>();

	@Override
	public void readAttributes(Attributes attributes) {


	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("pt".equals(localName)) {
			StrValElement pt = new StrValElement();
			points.add(pt);
			return pt;
		}

		throw new RuntimeException("Element 'CT_Lvl' sholdn't have child element '" + localName + "'!");
	}

}
