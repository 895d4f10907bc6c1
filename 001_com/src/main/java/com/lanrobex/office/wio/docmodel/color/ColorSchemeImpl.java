/*
 * Stores the colors of one scheme, each set through its own setter, and answers slot lookups from
 * them. Several slot names share a stored color, and any slot left unset or without a field
 * resolves to null.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

/**
 * Holds the twelve colors of a color scheme and the scheme's name.
 */
public class ColorSchemeImpl implements ColorScheme, Serializable {
	private static final long serialVersionUID = 6739674379317273735L;

	private String schemeName;

	/**
	 * dark1 answers the Dark1 and Text1 slots; light1 answers the Light1 and Background1 slots.
	 */
	private ColorPropertyExt dark1;

	private ColorPropertyExt light1;

	private ColorPropertyExt dark2;

	private ColorPropertyExt light2;

	private ColorPropertyExt accent1;

	private ColorPropertyExt accent2;

	private ColorPropertyExt accent3;

	private ColorPropertyExt accent4;

	private ColorPropertyExt accent5;

	private ColorPropertyExt accent6;

	private ColorPropertyExt hyperlink;

	private ColorPropertyExt hyperlinkFollowed;

	/**
	 * Setters accept null, which resolveColor then returns for the slot.
	 */
	public void setDark1(ColorPropertyExt dark1) {
		this.dark1 = dark1;
	}

	public void setDark2(ColorPropertyExt dark2) {
		this.dark2 = dark2;
	}

	public void setLight1(ColorPropertyExt light1) {
		this.light1 = light1;
	}

	public void setLight2(ColorPropertyExt light2) {
		this.light2 = light2;
	}

	public void setAccent1(ColorPropertyExt accent1) {
		this.accent1 = accent1;
	}

	public void setAccent2(ColorPropertyExt accent2) {
		this.accent2 = accent2;
	}

	public void setAccent3(ColorPropertyExt accent3) {
		this.accent3 = accent3;
	}

	public void setAccent4(ColorPropertyExt accent4) {
		this.accent4 = accent4;
	}

	public void setAccent5(ColorPropertyExt accent5) {
		this.accent5 = accent5;
	}

	public void setAccent6(ColorPropertyExt accent6) {
		this.accent6 = accent6;
	}

	public void setHyperlink(ColorPropertyExt hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setHyperlinkFollowed(ColorPropertyExt hyperlinkFollowed) {
		this.hyperlinkFollowed = hyperlinkFollowed;
	}

	/**
	 * Text and background slots resolve to the dark and light colours; a slot with no colour of
	 * its own gives null.
	 */
	@Override
	public ColorPropertyExt resolveColor(ColorSchemeEnum cse) {
		// Text1 and Dark1 both return dark1, so setDark1 changes both. The same holds for
		// Background1 with light1, Text2 with dark2 and Background2 with light2.
		switch (cse) {
		case Dark1:
		case Text1:
			return dark1;
		case Light1:
		case Background1:
			return light1;
		case Dark2:
		case Text2:
			return dark2;
		case Light2:
		case Background2:
			return light2;
		case Accent1:
			return accent1;
		case Accent2:
			return accent2;
		case Accent3:
			return accent3;
		case Accent4:
			return accent4;
		case Accent5:
			return accent5;
		case Accent6:
			return accent6;
		case Hyperlink:
			return hyperlink;
		case HyperlinkFollowed:
			return hyperlinkFollowed;
		// StyleColor and TextColor have no field here and land in this branch, returning null like
		// an unset slot.
		default:
			return null;
		}
	}
}
