/*
 * Reads a control element's attributes into public fields and accepts only an extLst child, which
 * it stores as an extension list.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_Control complex type.
 */
public class ControlElement extends ElementHandler {
	public ExtensionListElement2 extensionList;

	public boolean showAsIcon = false;
	/** (Name) */
	public String name;

	// Attributes:
	public int imageHeight;

	public int imageWidth;

	public String relationshipId;
	/** (Shape Id) */
	public String shapeId;

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		if ("extLst".equals(qName)) {
			extensionList = new ExtensionListElement2();
			handler = extensionList;
		} else {
			throw new RuntimeException(
					"Element 'CT_Control' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
		// spid has no null check, so a missing spid makes new String throw a NullPointerException.
		String str = attributeMap.getValue("spid");
		shapeId = new String(str);

		str = attributeMap.getValue("name");

		if (str != null) {
			name = new String(str);
		}

		str = attributeMap.getValue("showAsIcon");
		if (str != null) {
			// Boolean.parseBoolean accepts "true" in any letter case, and "1" is accepted as well.
			// Any other value leaves the field false.
			showAsIcon = Boolean.parseBoolean(str) || "1".equals(str);
		}
		

		// The relationship id is read by namespace URI and local name.
		str = attributeMap
				.getValue(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id");
		if (str != null)
			this.relationshipId = new String(str);

		str = attributeMap.getValue("imgW");
		// Integer.parseInt throws NumberFormatException on a non-integer value. A missing imgW or
		// imgH leaves the field at 0.
		if (str != null)
			this.imageWidth = Integer.parseInt(str);

		str = attributeMap.getValue("imgH");
		if (str != null)
			this.imageHeight = Integer.parseInt(str);
	}
}
