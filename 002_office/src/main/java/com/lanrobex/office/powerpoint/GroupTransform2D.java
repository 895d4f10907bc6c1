/*
 * Parse handler for a group's 2D transform: reads the rotation and the two flip flags from
 * attributes. It keeps position and size as Offset and Extent handlers, one pair for the group and
 * one pair for its child coordinate space.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GroupTransform2D extends ElementHandler {
	public int rotation = 0;

	public boolean flipHorizontal = false;

	public boolean flipVertical = false;

	public Offset offset;

	public Extent extents;

	public Offset childOffset;

	public Extent childExtents;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		tempString = atts.getValue("rot");
		if (tempString != null) {
			// If rot is absent, rotation stays 0. The value is parsed as a plain integer with no
			// unit conversion.
			rotation = Integer.parseInt(tempString);
		}

		tempString = atts.getValue("flipH");
		if (tempString != null) {
			// Both flips count "true" (any case) or "1" as set; any other value gives false.
			flipHorizontal = Boolean.parseBoolean(tempString)
					|| "1".equals(tempString);
		}

		tempString = atts.getValue("flipV");
		if (tempString != null) {
			flipVertical = Boolean.parseBoolean(tempString)
					|| "1".equals(tempString);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		ElementHandler handler = null;
		if ("off".equals(name)) {
			handler = offset = new Offset();
		} else if ("ext".equals(name)) {
			handler = extents = new Extent();
		} else if ("chOff".equals(name)) {
			// chOff and chExt use the same Offset and Extent handler classes but are stored in
			// fields separate from off and ext.
			handler = childOffset = new Offset();
		} else if ("chExt".equals(name)) {
			handler = childExtents = new Extent();
		} else {
			throw new RuntimeException(
					"Element 'CT_GroupTransform2D' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
