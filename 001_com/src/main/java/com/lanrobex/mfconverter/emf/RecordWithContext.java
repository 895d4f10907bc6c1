/*
 * A CanvasRenderer with nothing of its own, built from a binary reader and conversion options.
 */
package com.lanrobex.mfconverter.emf;

import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.option.ConversionOptions;
import com.lanrobex.mfconverter.render.CanvasRenderer;

public class RecordWithContext extends CanvasRenderer {
	
	public RecordWithContext(BinaryReader reader, ConversionOptions options) {
		super(reader, options);
	}
	
}
