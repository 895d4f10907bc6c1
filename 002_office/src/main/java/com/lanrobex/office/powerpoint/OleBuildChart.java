/*
 * Reads the unqualified attributes of an OLE chart build into fields and rejects any child
 * element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class OleBuildChart extends ElementHandler {
	/**
	 * Referenced Shape.
	 */
	public String shapeId;
	/**
	 * Expanded in UI.
	 */
	public boolean expand;
	/**
	 * Build Type.
	 */
	public String build;
	/**
	 * Group ID.
	 */
	public long groupId;
	/**
	 * Animate Background.
	 */
	public boolean animateBackground;

	/**
	 * These defaults apply when the matching attribute is missing: no expand, build "allAtOnce",
	 * and an animated background.
	 */
	public OleBuildChart() {
		this.expand = false;
		this.build = "allAtOnce";
		this.animateBackground = true;
	}

	@Override
	public void readAttributes(Attributes attrs) {
		// spid and grpId are required. A missing spid throws a NullPointerException, and a missing
		// or non-numeric grpId throws a NumberFormatException.
		String spid_value = attrs.getValue("spid");
		this.shapeId = new String(spid_value);
		String grpId_value = attrs.getValue("grpId");
		this.groupId = Long.parseLong(grpId_value);
		String uiExpand_value = attrs.getValue("uiExpand");
		// Only "true" (any case) or "1" set a flag. For animBg, any other value that is present
		// turns the default true into false.
		if (uiExpand_value != null) {
			this.expand = Boolean.parseBoolean(uiExpand_value)
					|| "1".equals(uiExpand_value);
		}
		String bld_value = attrs.getValue("bld");
		if (bld_value != null) {
			this.build = new String(bld_value);
		}
		String animBg_value = attrs.getValue("animBg");
		if (animBg_value != null) {
			this.animateBackground = Boolean.parseBoolean(animBg_value)
					|| "1".equals(animBg_value);
		}
	}

	@Override
	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_TLOleBuildChart' sholdn't have child element '"
						+ uri + "'!");
	}
}
