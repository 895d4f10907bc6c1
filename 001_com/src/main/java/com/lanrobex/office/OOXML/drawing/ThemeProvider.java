/*
 * Gives element handlers access to the theme used to resolve colors and fonts.
 */
package com.lanrobex.office.OOXML.drawing;

import com.lanrobex.office.OOXML.drawing.theme.Theme2;

public interface ThemeProvider {
	Theme2 getTheme();
}
