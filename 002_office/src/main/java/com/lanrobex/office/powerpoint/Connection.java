/*
 * Reads a connection's shape id and index as longs. Both attributes are required, since
 * Long.parseLong throws NumberFormatException on a missing (null) or non-numeric value. No
 * children are allowed.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Connection extends ElementHandler {
	
	public long shapeId;
	public long index;
	
	@Override
	public void parseAttributes(Attributes attrs) {
		shapeId = Long.parseLong(attrs.getValue("id"));
		index = Long.parseLong(attrs.getValue("idx"));		
	}

	@Override
	public ElementHandler createChild(String name) {
		throw new RuntimeException("Element 'CT_Connection' sholdn't have child element '" + name + "'!");
	}

}
