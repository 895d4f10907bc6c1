/*
 * Collects the presentation's custom shows. Each custShow child gets a new CustomShowElement,
 * which is added to shows before the parser fills it.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The presentation's custom shows (p:custShowLst), in document order.
 */
public class CustomShowListHandler extends ElementHandler {
	public List<CustomShowElement> shows = new ArrayList<CustomShowElement>();

	@Override
	public ElementHandler parseChild(String qName) {
		if ("custShow".equals(qName)) {
			CustomShowElement show = new CustomShowElement();
			shows.add(show);
			return show;
		}
		// Any other child element ends the parse with an exception.
		throw new RuntimeException("Element 'CT_CustomShowList' sholdn't have child element '" + qName + "'!");
	}
}
