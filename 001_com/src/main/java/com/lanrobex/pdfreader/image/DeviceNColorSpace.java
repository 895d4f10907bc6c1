package com.lanrobex.pdfreader.image;

import com.lanrobex.pdfreader.functions.PDFFunction;
import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.io.IOException;

/**
 * Colourants (a Separation's one, or DeviceN's names) turned into the alternate space's colour by
 * the tint transform function.
 */
public class DeviceNColorSpace extends ColorSpace {
	private final int components;
	private final ColorSpace alternate;
	private final PDFFunction tintTransform;

	/** [/Separation name alternate tint] or [/DeviceN [names] alternate tint ...]. */
	public DeviceNColorSpace(ArrayObject array) throws IOException {
		ArrayObject names = ObjectUtil.getArrayObject(array.getObject(1));
		components = names == null ? 1 : names.size();
		alternate = ColorSpace.getColorSpace(array.getObject(2));
		tintTransform = PDFFunction.getFunction(array.getObject(3));
	}

	@Override
	public int getColor(float[] params, int factor) {
		float[] tints = new float[components];
		for (int i = 0; i < components && i < params.length; i++) {
			tints[i] = clamp(params[i] * factor) / 255f;
		}
		return alternate.getColor(tintTransform.calculate(tints), 255);
	}

	@Override
	public int getComponents() {
		return components;
	}
}
