package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLBuildDiagram: how a diagram shape is built; bld stays "whole" when absent.
 */
public class BuildDiagramNode extends ElementHandler {
	public String shapeId;
	public String groupId;
	public boolean expand;
	public String build = "whole";

	@Override
	public void readAttributes(Attributes attrs) {
		shapeId = attrs.getValue("spid");
		groupId = attrs.getValue("grpId");
		expand = "1".equals(attrs.getValue("uiExpand")) || Boolean.parseBoolean(attrs.getValue("uiExpand"));
		if (attrs.getValue("bld") != null) {
			build = attrs.getValue("bld");
		}
	}
}
