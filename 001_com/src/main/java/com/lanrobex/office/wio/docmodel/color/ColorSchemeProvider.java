package com.lanrobex.office.wio.docmodel.color;

/**
 * Hands out the colour scheme that inherited and overridden schemes resolve against.
 */
public interface ColorSchemeProvider {
	ColorScheme getScheme();
}
