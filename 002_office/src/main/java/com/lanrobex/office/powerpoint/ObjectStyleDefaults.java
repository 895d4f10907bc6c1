/*
 * spDef, lnDef and txDef each get a new StyleDefinition in a field of their own, and extLst gets
 * an ExtensionList; since all three defaults share one handler class, only the field tells them
 * apart. No attributes are read, a repeated child replaces the earlier handler, and any other name
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ObjectStyleDefaults extends ElementHandler {
	public StyleDefinition shapeDefaults;
	public StyleDefinition lineDefaults;
	public StyleDefinition textDefaults;
	public ExtensionList extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;

		if ("spDef".equals(strURI)) {
			shapeDefaults = new StyleDefinition();
			elementHandler = shapeDefaults;
		}
		else if ("lnDef".equals(strURI)) {
			lineDefaults = new StyleDefinition();
			elementHandler = lineDefaults;
		}
		else if ("txDef".equals(strURI)) {
			textDefaults = new StyleDefinition();
			elementHandler = textDefaults;
		}
		else if ("extLst".equals(strURI)) {
			extensionList = new ExtensionList();
			elementHandler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_ObjectStyleDefaults' sholdn't " + "have child element '" + strURI + "'!");
		}

		return elementHandler;
	}
}
