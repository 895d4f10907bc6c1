package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A slide master part's root (p:sldMaster): whether it is kept when unused, its common data, its
 * colour map, its layouts' ids and its title, body and other text styles.
 */
public class SlideMasterElement extends ElementHandler {
	public boolean enabled;
	public CommonSlideDataNode commonData;
	public ColorMapping targetStyle;
	public ElementHandler layoutIds;
	public HeaderFooterElement2 headerFooter;
	public TextStyles styles;
	public ElementHandler transition;
	public ElementHandler timing;
	public ExtensionListModifyElement extensionList;
	public AlternateContent alternateContent;

	@Override
	public void parseAttributes(Attributes attributes) {
		enabled = SlideHandler.flag(attributes.getValue("preserve"), false);
	}

	@Override
	public ElementHandler parseChild(String qName) {
		if ("cSld".equals(qName)) {
			return commonData = new CommonSlideDataNode();
		} else if ("clrMap".equals(qName)) {
			return targetStyle = new ColorMapping();
		} else if ("sldLayoutIdLst".equals(qName)) {
			return layoutIds = new UnknownElement();
		} else if ("hf".equals(qName)) {
			return headerFooter = new HeaderFooterElement2();
		} else if ("txStyles".equals(qName)) {
			return styles = new TextStyles();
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
		throw new RuntimeException("Element 'CT_SlideMaster' sholdn't have child element '" + qName + "'!");
	}

	/** p:txStyles: the title style, the body style and the style of other text. */
	public static class TextStyles extends ElementHandler {
		public TextStyleHandler levelOne;
		public TextStyleHandler levelTwo;
		public TextStyleHandler levelThree;

		@Override
		public ElementHandler parseChild(String qName) {
			if ("titleStyle".equals(qName)) {
				return levelOne = new TextStyleHandler();
			} else if ("bodyStyle".equals(qName)) {
				return levelTwo = new TextStyleHandler();
			} else if ("otherStyle".equals(qName)) {
				return levelThree = new TextStyleHandler();
			} else if ("extLst".equals(qName)) {
				return new UnknownElement();
			}
			throw new RuntimeException("Element 'CT_SlideMasterTextStyles' sholdn't have child element '" + qName + "'!");
		}
	}
}
