package com.lanrobex.office.OOXML.drawing.elements;

import com.lanrobex.office.OOXML.drawing.ThemeProvider;
import com.lanrobex.office.OOXML.drawing.theme.LineStyle2;

/**
 * Receives the line styles that the line handlers read.
 */
public interface LineConsumer extends ThemeProvider {
	void consumeLine(LineStyle2 lineStyle);
}
