package com.lanrobex.mfconverter.wmf;

import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.option.ConversionOptions;
import com.lanrobex.mfconverter.render.CanvasRenderer;

/**
 * Draws the records of a WMF onto a canvas; all drawing comes from CanvasRenderer.
 */
public class WmfRenderer extends CanvasRenderer {
	public WmfRenderer(BinaryReader reader, ConversionOptions options) {
		super(reader, options);
	}
}
