package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A slide part's root (p:sld): whether it is shown and shows its master's shapes, its common data
 * (name, background, shape tree) and its colour map override.
 */
public class SlideHandler extends ShapeDescriptor {
	public boolean show = true;
	public boolean showMasterShapes = true;
	public ElementHandler transition;
	public ElementHandler timing;
	public ExtensionListModifyElement extensionList;
	public AlternateContent alternateContent;

	@Override
	public void parseAttributes(Attributes attributes) {
		show = flag(attributes.getValue("show"), true);
		showMasterShapes = flag(attributes.getValue("showMasterSp"), true);
		masterShapesShown = showMasterShapes;
		hidden = !show;
	}

	static boolean flag(String value, boolean absent) {
		return value == null ? absent : "1".equals(value) || "true".equals(value);
	}

	@Override
	public ElementHandler parseChild(String qName) {
		if ("cSld".equals(qName)) {
			return props = new CommonSlideDataNode();
		} else if ("clrMapOvr".equals(qName)) {
			return borders = new ColorMappingOverride();
		} else if ("transition".equals(qName)) {
			return transition = new UnknownElement();
		} else if ("timing".equals(qName)) {
			return timing = new UnknownElement();
		} else if ("extLst".equals(qName)) {
			return extensionList = new ExtensionListModifyElement();
		} else if ("AlternateContent".equals(qName)) {
			// as a group keeps it: a transition written for newer readers, with its fallback
			return alternateContent = new AlternateContent();
		}
		throw new RuntimeException("Element 'CT_Slide' sholdn't have child element '" + qName + "'!");
	}
}
