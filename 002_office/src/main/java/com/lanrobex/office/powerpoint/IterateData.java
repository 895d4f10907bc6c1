/*
 * Captures iteration settings: an optional type that defaults to "el", a backwards flag that
 * defaults to false, and a timing interval given as a tmAbs or tmPct child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class IterateData extends ElementHandler {

	public String type = "el";
	public boolean backwards = false;
	public IterateIntervalPercentage percent;
	public IterateIntervalTime absolute;
	
	public IterateData() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		String a_type = attributes.getValue("type");
		if(a_type != null) {
			type = new String(a_type);
		}
		String a_backwards = attributes.getValue("backwards");
		if(a_backwards != null) {
			backwards =  Boolean.parseBoolean(a_backwards) || "1".equals(a_backwards);
		}
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		ElementHandler handler;
		// tmAbs fills absolute and tmPct fills percent. If both appear, both fields are set, and
		// any other child throws.
		if("tmAbs".equals(name)) {
			absolute = new IterateIntervalTime();
			handler = absolute;
		} else if("tmPct".equals(name)) {
			percent = new IterateIntervalPercentage();
			handler = percent;
		} else {
			throw new RuntimeException("Element 'CT_TLIterateData' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}

}
