package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A placeholder (p:ph): its type ("obj" when absent), orientation, size, index (0 when absent)
 * and whether it has a custom prompt. A slide's placeholder takes what it lacks from the layout's
 * placeholder of the same index or type.
 */
public class PlaceholderNode extends ElementHandler {
	public String type = "obj";
	public String orientation = "horz";
	public String size = "full";
	public long index;
	public boolean hasIndex;
	public boolean hasCustomPrompt;
	public ExtensionListModifyElement extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
		String s = attrs.getValue("type");
		if (s != null) {
			type = s;
		}
		s = attrs.getValue("orient");
		if (s != null) {
			orientation = s;
		}
		s = attrs.getValue("sz");
		if (s != null) {
			size = s;
		}
		s = attrs.getValue("idx");
		if (s != null) {
			index = Long.parseLong(s);
			hasIndex = true;
		}
		s = attrs.getValue("hasCustomPrompt");
		hasCustomPrompt = "1".equals(s) || "true".equals(s);
	}

	@Override
	public ElementHandler createChild(String elementName) {
		if ("extLst".equals(elementName)) {
			return extensionList = new ExtensionListModifyElement();
		}
		throw new RuntimeException("Element 'CT_Placeholder' sholdn't have child element '" + elementName + "'!");
	}
}
