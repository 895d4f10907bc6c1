package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLBuildParagraph: how a text shape's paragraphs are built, with its animation templates;
 * build stays "whole" and the level 1 when absent.
 */
public class BuildParagraphNode extends ElementHandler {
	public String shapeId;
	public String groupId;
	public String build = "whole";
	public int buildLevel = 1;
	public TemplateList templates;

	@Override
	public void readAttributes(Attributes attrs) {
		shapeId = attrs.getValue("spid");
		groupId = attrs.getValue("grpId");
		if (attrs.getValue("build") != null) {
			build = attrs.getValue("build");
		}
		if (attrs.getValue("bldLvl") != null) {
			buildLevel = Integer.parseInt(attrs.getValue("bldLvl"));
		}
	}

	@Override
	public ElementHandler readChild(String name) {
		if ("tmplLst".equals(name)) {
			return templates = new TemplateList();
		}
		throw new RuntimeException("Element 'CT_TLBuildParagraph' sholdn't have child element '" + name + "'!");
	}
}
