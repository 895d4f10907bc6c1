package com.lanrobex.office.powerpoint;

import java.util.HashSet;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * The locks of a shape (a:spLocks, a:picLocks, ...): the names of the attributes set to true
 * (noGrp, noSelect, noRot, noMove, noResize, noTextEdit, ...).
 */
public class ShapeLocks extends ElementHandler {
	public Set locks = new HashSet();

	@Override
	public void parseAttributes(Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			String value = attributes.getValue(i);
			if ("1".equals(value) || "true".equals(value)) {
				locks.add(attributes.getLocalName(i).length() > 0 ? attributes.getLocalName(i) : attributes.getQName(i));
			}
		}
	}

	public boolean isLocked(String name) {
		return locks.contains(name);
	}

	@Override
	public ElementHandler createChild(String name) {
		return new UnknownElement();
	}
}
