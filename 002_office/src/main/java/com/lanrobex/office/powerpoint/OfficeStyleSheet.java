/*
 * Reads the name attribute and hands each of five child names, themeElements, objectDefaults,
 * extraClrSchemeLst, custClrLst and extLst, to a newly built handler kept in a matching field. A
 * second child of the same name replaces the first one in its field. Any other name throws a
 * RuntimeException, and fields whose child never appears stay null.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Thema
 */
public class OfficeStyleSheet extends ElementHandler {
	// Name
	public String name;
	// Theme Elements
	public ThemeElements themeElements;
	// Object Defaults
	public ObjectStyleDefaults objectDefaults;
	// Extra Color Scheme List
	public ColorSchemeList extraColorSchemeList;
	// Custom Color List
	public CustomColorListHandler customColorList;
	// Extension List
	public ExtensionList extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
		String strName = attrs.getValue("name");
		if (strName != null) {
			// name stays null when the attribute is absent.
			name = new String(strName);
		}
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;

		// Each branch stores the handler and also returns it, so the returned handler and the
		// field are the same object.
		if ("themeElements".equals(strURI)) {
			themeElements = new ThemeElements();
			elementHandler = themeElements;
		}
		else if ("objectDefaults".equals(strURI)) {
			objectDefaults = new ObjectStyleDefaults();
			elementHandler = objectDefaults;
		}
		else if ("extraClrSchemeLst".equals(strURI)) {
			extraColorSchemeList = new ColorSchemeList();
			elementHandler = extraColorSchemeList;
		}
		else if ("custClrLst".equals(strURI)) {
			customColorList = new CustomColorListHandler();
			elementHandler = customColorList;
		}
		else if ("extLst".equals(strURI)) {
			extensionList = new ExtensionList();
			elementHandler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_OfficeStyleSheet' sholdn't " + "have child element '" + strURI + "'!");
		}

		return elementHandler;
	}
}
