/*
 * Holds table style data in static fields, shared by every caller. initTableStyles loads the root
 * element of ppt/tableStyles.xml, and getTableStyleById reads tableStyleMap.
 */
package com.lanrobex.edit.ppt07.rendering.document;

import com.lanrobex.edit.ppt07.dom.Dom;

import java.util.HashMap;

import org.w3c.dom.Element;

public class TableStyles {

	class TableStyle {
		private String styleId;
	}
	private static Element tableStyleElement;
	
	private static HashMap<Integer,TableStyle> tableStyleMap;

	public TableStyles() {
	}

	/**
	 * Needs the package part ppt/tableStyles.xml, because the document is dereferenced without a
	 * check.
	 */
	public static void initTableStyles(){
	    tableStyleElement = Dom.getInstance().getDocument("ppt/tableStyles.xml").getDocumentElement();
	}
	
	public static TableStyle getTableStyleById(String styleId, PresentDocument document){
		return tableStyleMap.get(styleId);
	}

}
