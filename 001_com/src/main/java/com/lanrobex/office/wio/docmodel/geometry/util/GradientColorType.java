package com.lanrobex.office.wio.docmodel.geometry.util;

/**
 * How the stops of a gradient fill are given.
 */
public enum GradientColorType {
	OneColor, TwoColors, PresetColors
}
