/*
 * Callback that receives a parsed fill style and gets the theme through its ThemeProvider parent.
 */
package com.lanrobex.office.OOXML.drawing.elements.fill;

import com.lanrobex.office.OOXML.drawing.ThemeProvider;
import com.lanrobex.office.OOXML.drawing.theme.FillStyle;

public interface FillConsumer extends ThemeProvider {
	void consumeFill(FillStyle fillStyle);
}
