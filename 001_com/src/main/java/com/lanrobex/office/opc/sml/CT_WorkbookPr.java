/*
 * Writes an element, named by the caller, with no children and a defaultThemeVersion attribute
 * only when that field is set.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import org.xmlpull.v1.XmlSerializer;

/**
 * Workbook properties: the theme version the workbook was made with (written when set).
 */
public class CT_WorkbookPr extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * Null leaves the attribute out; any other value is written in decimal through
	 * Integer.toString.
	 */
	public Integer defaultThemeVersion;

	@Override
	public void serialize(OfficeElement ele, XmlSerializer s, String tagName) {
		try {
			CT_WorkbookPr x = (CT_WorkbookPr) ele;
			s.startTag(null, tagName);
			if (x.defaultThemeVersion != null)
				s.attribute("", "defaultThemeVersion", x.defaultThemeVersion.toString());
			s.endTag(null, tagName);
		} catch (Exception e) {
			System.err.println("CT_WorkbookPr");
			System.err.println(e);
		}
	}
}
