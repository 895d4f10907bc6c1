/*
 * Holds parsed background properties: an optional shadeToTitle flag and up to nine kinds of child
 * element, each stored in its own field when readChild meets its name. An unknown child name stops
 * parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BackgroundPropertiesNode extends ElementHandler {
	// Attributes
	public boolean shadeToTitle = false;
	
	// Elements
	public NoFillProperties noFill;
	public SolidColorFill solidFill;
	public GradientFill gradFill;
	public BlipFill blipFill;
	public PatternFill pattFill;
	public GroupFillPropertiesElement grpFill;
	public EffectListHandler effectLst;
	public BlendContainer effectDag;
	public ExtensionListElement2 extLst;

	@Override
	public void readAttributes(Attributes attributes) {
		String shadeToTitleStr = attributes.getValue("shadeToTitle");
		if (shadeToTitleStr != null) {
			// The value counts as true for "true" in any letter case or for "1". Any other value,
			// such as "0" or "yes", gives false, and an absent attribute keeps the default false.
			shadeToTitle = Boolean.parseBoolean(shadeToTitleStr) ? true : "1".equals(shadeToTitleStr) ? true : false;
		}
	}

	@Override
	public ElementHandler readChild(String localName) {
		// Each match overwrites its field, so if a child appears twice only the last handler stays
		// reachable. Children that never appear leave their fields null.
		if ("noFill".equals(localName)) {
			noFill = new NoFillProperties();
			return noFill;
		}
		if ("solidFill".equals(localName)) {
			solidFill = new SolidColorFill();
			return solidFill;
		}
		if ("gradFill".equals(localName)) {
			gradFill = new GradientFill();
			return gradFill;
		}
		if ("blipFill".equals(localName)) {
			blipFill = new BlipFill();
			return blipFill;
		}
		if ("pattFill".equals(localName)) {
			pattFill = new PatternFill();
			return pattFill;
		}
		if ("grpFill".equals(localName)) {
			grpFill = new GroupFillPropertiesElement();
			return grpFill;
		}
		if ("effectLst".equals(localName)) {
			effectLst = new EffectListHandler();
			return effectLst;
		}
		if ("effectDag".equals(localName)) {
			effectDag = new BlendContainer();
			return effectDag;
		}
		if ("extLst".equals(localName)) {
			extLst = new ExtensionListElement2();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_BackgroundProperties' sholdn't have child element '" + localName + "'!");
	}

}
