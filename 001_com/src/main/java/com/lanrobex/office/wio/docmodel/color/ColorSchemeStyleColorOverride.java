/*
 * Wraps another scheme, answering StyleColor with a fixed color and delegating every other slot to
 * the wrapped scheme.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

import javax.annotation.Nonnull;

/**
 * A color scheme that changes the {@link ColorSchemeEnum#StyleColor} property to another color
 */
public class ColorSchemeStyleColorOverride implements ColorScheme, Serializable {
	private static final long serialVersionUID = -4821356754314520183L;
	private ColorScheme scheme;
	private ColorPropertyExt styleColor;

	public ColorSchemeStyleColorOverride(ColorScheme scheme, @Nonnull ColorPropertyExt styleColor) {
		this.scheme = scheme;
		this.styleColor = styleColor;
	}

	@Override
	public ColorPropertyExt resolveColor(ColorSchemeEnum cse) {
		// Only the exact StyleColor slot is intercepted, so TextColor and the theme slots keep
		// whatever the wrapped scheme gives.
		return (cse == ColorSchemeEnum.StyleColor) ? styleColor : scheme.resolveColor(cse);
	}
}
