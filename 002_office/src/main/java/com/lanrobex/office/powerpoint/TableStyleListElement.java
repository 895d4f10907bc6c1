/*
 * Collects table styles: the def attribute is kept as text, each tblStyle child adds a new
 * TableStyle to tableStyles in document order, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TableStyleListElement extends ElementHandler {

	public String def;
	public List tableStyles = new ArrayList();

	@Override
	public void readAttributes(Attributes attributes) {
		String defStr = attributes.getValue("def");
		// def is required: a missing attribute makes new String(null) throw NullPointerException.
		def = new String(defStr);
	}

	@Override
	public ElementHandler startChild(String uri) {
		if ("tblStyle".equals(uri)) {
			TableStyle style = new TableStyle();
			tableStyles.add(style);
			return style;
		} else {
			throw new RuntimeException("Element 'CT_TableStyleList' sholdn't have child element '"+uri+"'!");
		}
	}

}
