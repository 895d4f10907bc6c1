/*
 * Captures a graphical object build entry: the required spid and grpId attributes, an optional
 * uiExpand flag, and bldAsOne and bldSub children, each parsed into its own handler.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GraphicalObjectBuild extends ElementHandler {

	public String shapeId;
	public long groupId;
	public boolean expanded = false;
	public EmptyElement buildAsOne;
	public AnimationGraphicalObjectBuildProperties buildSub;
	
	public GraphicalObjectBuild() {
	}

	@Override
	public void parseAttributes(Attributes attributes) {
		// spid and grpId are required. A missing spid makes new String throw NullPointerException,
		// and a missing or non-numeric grpId makes Long.parseLong throw NumberFormatException.
		String a_shapeId = attributes.getValue("spid");
		shapeId = new String(a_shapeId);
		String a_groupId = attributes.getValue("grpId");
		groupId = Long.parseLong(a_groupId);
		String a_expanded = attributes.getValue("uiExpand");
		if(a_expanded != null) {
			expanded = Boolean.parseBoolean(a_expanded) || "1".equals(a_expanded);
		}
	}

	@Override
	public ElementHandler parseChild(String name) {
		ElementHandler handler;
		if("bldAsOne".equals(name)) {
			buildAsOne = new EmptyElement();
			handler = buildAsOne;
		} else if("bldSub".equals(name)) {
			buildSub = new AnimationGraphicalObjectBuildProperties();
			handler = buildSub;
		} else {
			throw new RuntimeException("Element 'CT_TLGraphicalObjectBuild' sholdn't have child element '" + name + "'!");
		}
		return handler;
	}
	
}
