/*
 * Builder.setColor sends each named slot to the matching setter of one ColorSchemeImpl, and build
 * wraps that scheme in a Theme whose getColorScheme and getScheme both return the same object.
 * Because build passes the builder's own scheme and not a copy, a setColor call made after build
 * still changes every Theme that builder has built.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.ColorScheme;
import com.lanrobex.office.wio.docmodel.color.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.wio.docmodel.color.ColorSchemeImpl;
import com.lanrobex.office.wio.docmodel.color.ColorSchemeProvider;

import java.io.Serializable;

/**
 * A document theme: the colour scheme that theme colours of shapes and text resolve against.
 */
public class Theme implements ColorSchemeProvider, Serializable {
	private static final long serialVersionUID = 1L;

	private final ColorSchemeImpl colorScheme;

	private Theme(ColorSchemeImpl colorScheme) {
		this.colorScheme = colorScheme;
	}

	public ColorScheme getColorScheme() {
		return colorScheme;
	}

	@Override
	public ColorScheme getScheme() {
		return colorScheme;
	}

	/**
	 * Each builder holds one scheme, so calling build twice gives two Themes that share it.
	 */
	public static class Builder {
		private final ColorSchemeImpl scheme = new ColorSchemeImpl();

		/** A null slot is ignored. */
		public Builder setColor(ColorSchemeEnum slot, ColorPropertyExt color) {
			if (slot == null) {
				return this;
			}
			// A slot without a case here goes to default and leaves the scheme as it was; the
			// color itself is handed on as given, null included.
			switch (slot) {
			case Dark1:
				scheme.setDark1(color);
				break;
			case Light1:
				scheme.setLight1(color);
				break;
			case Dark2:
				scheme.setDark2(color);
				break;
			case Light2:
				scheme.setLight2(color);
				break;
			case Accent1:
				scheme.setAccent1(color);
				break;
			case Accent2:
				scheme.setAccent2(color);
				break;
			case Accent3:
				scheme.setAccent3(color);
				break;
			case Accent4:
				scheme.setAccent4(color);
				break;
			case Accent5:
				scheme.setAccent5(color);
				break;
			case Accent6:
				scheme.setAccent6(color);
				break;
			case Hyperlink:
				scheme.setHyperlink(color);
				break;
			case HyperlinkFollowed:
				scheme.setHyperlinkFollowed(color);
				break;
			default:
				break;
			}
			return this;
		}

		public Theme build() {
			return new Theme(scheme);
		}
	}
}
