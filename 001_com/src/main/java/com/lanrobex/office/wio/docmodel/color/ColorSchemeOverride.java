/*
 * Remaps each of twelve theme slots (six accents, two texts, two backgrounds, two hyperlink kinds)
 * to a chosen slot, then resolves the mapped slot against whatever scheme the provider returns at
 * that moment. Every mapping starts as the identity, so a fresh instance resolves exactly like its
 * provider's scheme, and each setter changes one mapping. Slots outside those twelve are passed on
 * unmapped.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

public class ColorSchemeOverride implements ColorScheme, Serializable {
	private static final long serialVersionUID = -3452618454758735773L;
	/**
	 * Looked up through getScheme on every resolveColor call rather than held as a fixed scheme.
	 */
	private ColorSchemeProvider colorSchemeRef;
	private ColorSchemeEnum overrideAccent1;
	private ColorSchemeEnum overrideAccent2;
	private ColorSchemeEnum overrideAccent3;
	private ColorSchemeEnum overrideAccent4;
	private ColorSchemeEnum overrideAccent5;
	private ColorSchemeEnum overrideAccent6;
	private ColorSchemeEnum overrideText1;
	private ColorSchemeEnum overrideText2;
	private ColorSchemeEnum overrideBackground1;
	private ColorSchemeEnum overrideBackground2;
	private ColorSchemeEnum overrideHyperlink;
	private ColorSchemeEnum overrideHyperlinkFollowed;

	/**
	 * Each slot starts mapped to itself so that slots never overridden resolve as in the
	 * provider's scheme.
	 */
	public ColorSchemeOverride(ColorSchemeProvider colorSchemeRef) {
		this.colorSchemeRef = colorSchemeRef;
		overrideAccent1 = ColorSchemeEnum.Accent1;
		overrideAccent2 = ColorSchemeEnum.Accent2;
		overrideAccent3 = ColorSchemeEnum.Accent3;
		overrideAccent4 = ColorSchemeEnum.Accent4;
		overrideAccent5 = ColorSchemeEnum.Accent5;
		overrideAccent6 = ColorSchemeEnum.Accent6;
		overrideText1 = ColorSchemeEnum.Text1;
		overrideText2 = ColorSchemeEnum.Text2;
		overrideBackground1 = ColorSchemeEnum.Background1;
		overrideBackground2 = ColorSchemeEnum.Background2;
		overrideHyperlink = ColorSchemeEnum.Hyperlink;
		overrideHyperlinkFollowed = ColorSchemeEnum.HyperlinkFollowed;
	}

	@Override
	public ColorPropertyExt resolveColor(ColorSchemeEnum cse) {
		// Switching on a null cse throws NullPointerException before any lookup happens.
		switch (cse) {
		case Accent1:
			cse = overrideAccent1;
			break;
		case Accent2:
			cse = overrideAccent2;
			break;
		case Accent3:
			cse = overrideAccent3;
			break;
		case Accent4:
			cse = overrideAccent4;
			break;
		case Accent5:
			cse = overrideAccent5;
			break;
		case Accent6:
			cse = overrideAccent6;
			break;
		case Text1:
			cse = overrideText1;
			break;
		case Text2:
			cse = overrideText2;
			break;
		case Background1:
			cse = overrideBackground1;
			break;
		case Background2:
			cse = overrideBackground2;
			break;
		case HyperlinkFollowed:
			cse = overrideHyperlinkFollowed;
			break;
		case Hyperlink:
			cse = overrideHyperlink;
			break;
		// Any other value, such as StyleColor or TextColor, reaches the provider's scheme
		// unchanged.
		default:
			break;
		}
		// The mapping is applied once, not chained: with Accent1 mapped to Accent2 and Accent2
		// mapped to Accent3, asking for Accent1 resolves Accent2, not Accent3.
		return colorSchemeRef.getScheme().resolveColor(cse);
	}

	/**
	 * Each setter replaces one slot's target; setting a slot to itself restores its default
	 * mapping.
	 */
	public void setOverrideAccent1(ColorSchemeEnum overrideAccent1) {
		this.overrideAccent1 = overrideAccent1;
	}

	public void setOverrideAccent2(ColorSchemeEnum overrideAccent2) {
		this.overrideAccent2 = overrideAccent2;
	}

	public void setOverrideAccent3(ColorSchemeEnum overrideAccent3) {
		this.overrideAccent3 = overrideAccent3;
	}

	public void setOverrideAccent4(ColorSchemeEnum overrideAccent4) {
		this.overrideAccent4 = overrideAccent4;
	}

	public void setOverrideAccent5(ColorSchemeEnum overrideAccent5) {
		this.overrideAccent5 = overrideAccent5;
	}

	public void setOverrideAccent6(ColorSchemeEnum overrideAccent6) {
		this.overrideAccent6 = overrideAccent6;
	}

	public void setOverrideText1(ColorSchemeEnum overrideText1) {
		this.overrideText1 = overrideText1;
	}

	public void setOverrideText2(ColorSchemeEnum overrideText2) {
		this.overrideText2 = overrideText2;
	}

	public void setOverrideBackground1(ColorSchemeEnum overrideBackground1) {
		this.overrideBackground1 = overrideBackground1;
	}

	public void setOverrideBackground2(ColorSchemeEnum overrideBackground2) {
		this.overrideBackground2 = overrideBackground2;
	}

	public void setOverrideHyperlink(ColorSchemeEnum overrideHyperlink) {
		this.overrideHyperlink = overrideHyperlink;
	}

	public void setOverrideHyperlinkFollowed(ColorSchemeEnum overrideHyperlinkFollowed) {
		this.overrideHyperlinkFollowed = overrideHyperlinkFollowed;
	}
}
