/*
 * Wraps another scheme, answering TextColor with a fixed color and delegating every other slot to
 * the wrapped scheme.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

import javax.annotation.Nonnull;

/**
 * A color scheme that changes the {@link ColorSchemeEnum#TextColor} property to another color
 */
public class ColorSchemeTextColorOverride implements ColorScheme, Serializable {
	private static final long serialVersionUID = -7500652178776495441L;
	private ColorScheme scheme;
	private ColorPropertyExt textColor;

	public ColorSchemeTextColorOverride(ColorScheme scheme, @Nonnull ColorPropertyExt textColor) {
		this.scheme = scheme;
		this.textColor = textColor;
	}

	@Override
	public ColorPropertyExt resolveColor(ColorSchemeEnum cse) {
		// Only the exact TextColor slot is intercepted, so StyleColor and the theme slots keep
		// whatever the wrapped scheme gives.
		return (cse == ColorSchemeEnum.TextColor) ? textColor : scheme.resolveColor(cse);
	}
}
