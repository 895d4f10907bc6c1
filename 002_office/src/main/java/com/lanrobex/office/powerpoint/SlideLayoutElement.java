package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A slide layout part's root (p:sldLayout): its type and name, whether it shows its master's
 * shapes, its common data, colour map override and header and footer settings.
 */
public class SlideLayoutElement extends ShapeDescriptor {
	public String type = "cust";
	public String matchingName;
	public boolean showMasterShapes = true;
	public boolean preserve;
	public boolean userDrawn;
	public HeaderFooterElement2 headerFooter;
	public ElementHandler transition;
	public ElementHandler timing;
	public ExtensionListModifyElement extensionList;
	public AlternateContent alternateContent;

	@Override
	public void parseAttributes(Attributes attributes) {
		String s = attributes.getValue("type");
		if (s != null) {
			type = s;
		}
		matchingName = attributes.getValue("matchingName");
		showMasterShapes = SlideHandler.flag(attributes.getValue("showMasterSp"), true);
		masterShapesShown = showMasterShapes;
		preserve = SlideHandler.flag(attributes.getValue("preserve"), false);
		userDrawn = SlideHandler.flag(attributes.getValue("userDrawn"), false);
	}

	@Override
	public ElementHandler parseChild(String qName) {
		if ("cSld".equals(qName)) {
			return props = new CommonSlideDataNode();
		} else if ("clrMapOvr".equals(qName)) {
			return borders = new ColorMappingOverride();
		} else if ("hf".equals(qName)) {
			return headerFooter = new HeaderFooterElement2();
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
		throw new RuntimeException("Element 'CT_SlideLayout' sholdn't have child element '" + qName + "'!");
	}
}
