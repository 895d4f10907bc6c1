/*
 * Reads the unqualified type and optional lvl attributes of an OLE chart target; it takes no
 * children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class OleChartTargetElement extends ElementHandler {
	/**
	 * Ole Chart Animation Type.
	 */
	public String type;
	/**
	 * Level of the Ole Chart.
	 */
	public long level;

	public OleChartTargetElement() {
		this.level = 0L;
	}

	@Override
	public void readAttributes(Attributes attrs) {
		String type_value = attrs.getValue("type");
		// type is required, and a missing one throws a NullPointerException. lvl defaults to 0 and
		// must parse as a long.
		this.type = new String(type_value);
		String lvl_value = attrs.getValue("lvl");
		if (lvl_value != null) {
			this.level = Long.parseLong(lvl_value);
		}
	}

	@Override
	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_TLOleChartTargetElement' sholdn't have child element '"
						+ uri + "'!");
	}
}
