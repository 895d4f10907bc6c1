/*
 * Wraps another scheme, answering StyleColor with the given color and delegating all other slots;
 * unlike the override class, styleColor carries no non-null marker.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

public class StyleColorScheme implements ColorScheme, Serializable {

	private static final long serialVersionUID = -7146989828470247531L;

	private ColorScheme scheme;
	private ColorPropertyExt styleColor;

	public StyleColorScheme(ColorScheme scheme, ColorPropertyExt styleColor) {
		this.scheme = scheme;
		this.styleColor = styleColor;
	}

	@Override
	public ColorPropertyExt resolveColor(ColorSchemeEnum cse) {
		return (cse == ColorSchemeEnum.StyleColor) ? styleColor : scheme.resolveColor(cse);
	}

}
