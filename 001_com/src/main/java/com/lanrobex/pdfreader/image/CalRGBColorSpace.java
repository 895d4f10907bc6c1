/*
 * Keeps gamma, matrix and white point, each starting from identity or D65 defaults that the
 * dictionary overrides entry by entry. getColor runs the components through them to an sRGB
 * Android color.
 */
package com.lanrobex.pdfreader.image;

import android.graphics.Color;

import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;

/**
 * A calibrated RGB space: each component raised to its gamma, the matrix to CIE XYZ, scaled by the
 * white point to D65 and then encoded as sRGB.
 */
public class CalRGBColorSpace extends ColorSpace {
	private final float[] gamma = { 1, 1, 1 };
	private final float[] matrix = { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
	private final float[] white = { 0.9505f, 1, 1.089f };

	public CalRGBColorSpace(DictionaryObject dict) {
		read(dict == null ? null : dict.getARRAYValue("Gamma"), gamma);
		read(dict == null ? null : dict.getARRAYValue("Matrix"), matrix);
		read(dict == null ? null : dict.getARRAYValue("WhitePoint"), white);
	}

	private static void read(ArrayObject array, float[] into) {
		// Copies only as many entries as both arrays hold; a shorter array leaves the remaining
		// defaults.
		for (int i = 0; array != null && i < into.length && i < array.size(); i++) {
			into[i] = array.getFloatValue(i);
		}
	}

	@Override
	public int getColor(float[] params, int factor) {
		float[] abc = new float[3];
		for (int i = 0; i < 3; i++) {
			// Scaled to 0..255, then divided to 0..1: 0.5 with factor 255 gives clamp(127.5) =
			// 127, then 0.498.
			float v = i < params.length ? clamp(params[i] * factor) / 255f : 0;
			abc[i] = (float) Math.pow(v, gamma[i]);
		}
		// The matrix is read column-wise: entries 0, 3 and 6 weigh A, B and C into X.
		float x = matrix[0] * abc[0] + matrix[3] * abc[1] + matrix[6] * abc[2];
		float y = matrix[1] * abc[0] + matrix[4] * abc[1] + matrix[7] * abc[2];
		float z = matrix[2] * abc[0] + matrix[5] * abc[1] + matrix[8] * abc[2];
		// Each axis is scaled by the ratio of D65 to the given white point, so that white point
		// maps to D65 white.
		x *= 0.9505f / white[0];
		y *= 1f / white[1];
		z *= 1.089f / white[2];
		float r = 3.2406f * x - 1.5372f * y - 0.4986f * z;
		float g = -0.9689f * x + 1.8758f * y + 0.0415f * z;
		float b = 0.0557f * x - 0.2040f * y + 1.0570f * z;
		return Color.rgb(encode(r), encode(g), encode(b));
	}

	private static int encode(float linear) {
		// The sRGB curve: linear below 0.0031308, otherwise power 1/2.4, e.g. 1.0 stays 1.0 and
		// becomes 255.
		double v = linear <= 0.0031308 ? 12.92 * linear : 1.055 * Math.pow(linear, 1 / 2.4) - 0.055;
		return clamp((float) (v * 255));
	}

	@Override
	public int getComponents() {
		return 3;
	}
}
