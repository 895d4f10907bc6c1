package com.lanrobex.office.powerpoint;

/**
 * The presentation properties part's root (p:presentationPr): its HTML publishing, web and print
 * settings, how the show runs (p:showPr) and the recently used colours.
 */
public class HyperlinkOptions extends ElementHandler {
	public ElementHandler clickLink;
	public WebProperties hoverLink;
	public ElementHandler playLink;
	public ShowOptions showOptions;
	public ColorMRU colorMru;
	public ElementHandler extensionList;

	@Override
	public ElementHandler parseChild(String qName) {
		if ("htmlPubPr".equals(qName)) {
			return clickLink = new UnknownElement();
		} else if ("webPr".equals(qName)) {
			return hoverLink = new WebProperties();
		} else if ("prnPr".equals(qName)) {
			return playLink = new UnknownElement();
		} else if ("showPr".equals(qName)) {
			return showOptions = new ShowOptions();
		} else if ("clrMru".equals(qName)) {
			return colorMru = new ColorMRU();
		} else if ("extLst".equals(qName)) {
			return extensionList = new UnknownElement();
		}
		throw new RuntimeException("Element 'CT_PresentationProperties' sholdn't have child element '" + qName + "'!");
	}

	/** p:showPr: the kind of show (present, browse or kiosk) and the pen colour. */
	public static class ShowOptions extends ElementHandler {
		public ElementHandler present;
		public ElementHandler browse;
		public ElementHandler kiosk;
		public Color2 styleRef;

		@Override
		public ElementHandler parseChild(String qName) {
			if ("present".equals(qName)) {
				return present = new UnknownElement();
			} else if ("browse".equals(qName)) {
				return browse = new UnknownElement();
			} else if ("kiosk".equals(qName)) {
				return kiosk = new UnknownElement();
			} else if ("penClr".equals(qName)) {
				return styleRef = new Color2();
			}
			return new UnknownElement();
		}
	}
}
