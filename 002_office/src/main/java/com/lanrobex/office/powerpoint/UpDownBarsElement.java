/*
 * Collects the gap width, up bars, down bars and extensions for a chart's up/down bars. Each child
 * creates a new handler that is stored and returned for parsing.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class UpDownBarsElement extends ElementHandler {


	@Override
	public void readAttributes(Attributes attributes) {
	}

	public GapAmountElement gapWidth;
	public UpDownBarElement upBars;
	public UpDownBarElement downBars;
	public ExtensionListElement extensionList;
	
	@Override
	public ElementHandler createChild(String uri) {
		if ("gapWidth".equals(uri)) {
			gapWidth = new GapAmountElement();
			return gapWidth;
		} else if ("upBars".equals(uri)) {
			// upBars and downBars share UpDownBarElement; only the child name decides which field
			// is filled.
			upBars = new UpDownBarElement();
			return upBars;
		} else if ("downBars".equals(uri)) {
			downBars = new UpDownBarElement();
			return downBars;
		} else if ("extLst".equals(uri)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		} else {
			// Unknown children abort parsing with an unchecked exception.
			throw new RuntimeException("Element 'CT_UpDownBars' sholdn't have child element '" + uri + "'!");
		}
	}


}
