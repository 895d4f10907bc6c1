/*
 * A palette colour space built from a PDF Indexed array of four entries. The entries are the name,
 * the base colour space, the highest index (hival) and a lookup string. The constructor turns the
 * lookup string into a table of hival + 1 packed colours. getColor then maps a sample to its table
 * entry. getComponents reports the base space's component count.
 */
package com.lanrobex.pdfreader.image;

import android.graphics.Color;

import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.NumericObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

public class IndexedColorSpace extends ColorSpace {

	private ColorSpace baseColorSpace;

	private int[] lookup;

	public IndexedColorSpace(ColorSpace baseColorSpace, int[] lookup) {
		super();
		this.baseColorSpace = baseColorSpace;
		this.lookup = lookup;
	}

	public IndexedColorSpace(PDFObject csObj) {
		parseIndexedColorSpace(csObj);
	}

	/**
	 * Expects the array [/Indexed base hival lookup]. An array of any other size leaves
	 * baseColorSpace and lookup unset.
	 */
	private void parseIndexedColorSpace(PDFObject csObj) {
		ArrayObject indexArray = ObjectUtil.getArrayObject(csObj);
		if (indexArray.size() == 4) {
			PDFObject baseObject = indexArray.getObject(1);
			baseColorSpace = ColorSpace.getColorSpace(baseObject);
			NumericObject hival = ObjectUtil.getNumericObject(indexArray
					.getObject(2));
			String dataStr = ObjectUtil.getSTRINGValue(indexArray.getObject(3));
			lookup = readColors(hival.getValueAsINT() + 1, baseColorSpace,
					dataStr);

		}
	}

	/**
	 * Each char of the lookup string is treated as one byte value 0-255. Entries past the end of
	 * the string stay 0.
	 */
	private int[] readColors(int size, ColorSpace base, String lookupcolor) {
		int[] colors = new int[size];
		if (base == ColorSpace.RGB) {
			for (int i = 0; i < size; i++) {
				if (i * 3 + 2 >= lookupcolor.length())
					break;
				int red = lookupcolor.charAt(i * 3);
				int green = lookupcolor.charAt(i * 3 + 1);
				int blue = lookupcolor.charAt(i * 3 + 2);
				colors[i] = Color.rgb(red, green, blue);
			}
		} else if (base == ColorSpace.CMYK) {
			int length = lookupcolor.length();
			for (int i = 0; i < size; i++) {
				if (i * 4 + 3 >= length)
					break;
				int c = lookupcolor.charAt(i * 4);
				int m = lookupcolor.charAt(i * 4 + 1);
				int y = lookupcolor.charAt(i * 4 + 2);
				int k = lookupcolor.charAt(i * 4 + 3);

				float MyC = c / 255.0F;
				float MyM = m / 255.0F;
				float MyY = y / 255.0F;
				float MyK = k / 255.0F;

				// Works out to 255 * (1-c)(1-k) per channel. For example, c 0 and k 0 give 255,
				// and c 255 gives 0. The clamps below keep float rounding inside 0-255.
				int R = (int) ((1.0F - ((1.0F - MyK) * MyC + MyK)) * 255.0F);
				int G = (int) ((1.0F - ((1.0F - MyK) * MyM + MyK)) * 255.0F);
				int B = (int) ((1.0F - ((1.0F - MyK) * MyY + MyK)) * 255.0F);
				if (R < 0)
					R = 0;
				if (G < 0)
					G = 0;
				if (B < 0)
					B = 0;
				if (R > 255)
					R = 255;
				if (G > 255)
					G = 255;
				if (B > 255)
					B = 255;
				colors[i] = Color.rgb(R, G, B);
			}
		} else if (base == ColorSpace.GRAY) {
			for (int i = 0; i < size; i++) {
				if (i >= lookupcolor.length())
					break;
				int g = lookupcolor.charAt(i);
				colors[i] = Color.rgb(g, g, g);
			}
		} else {
			// Any other base colour space gets its raw 0-255 component values with factor 1.
			int components = base.getComponents();
			float[] params = new float[components];
			for (int i = 0; i < size; i++) {
				if ((i + 1) * components > lookupcolor.length())
					break;
				for (int j = 0; j < components; j++)
					params[j] = lookupcolor.charAt(i * components + j);
				colors[i] = base.getColor(params, 1);
			}
		}

		return colors;
	}

	public int lookup(int index) {
		return lookup[index];
	}

	@Override
	public int getColor(float[] params, int factor) {
		int index = (int) params[0];
		// An index past the table gives -1, which as an ARGB int is opaque white.
		return (index < lookup.length) ? lookup((int) params[0]) : -1;
	}

	@Override
	public int getComponents() {
		return baseColorSpace.getComponents();
	}
}
