package com.lanrobex.pdfreader.image;

import android.graphics.Color;

import com.lanrobex.pdfreader.pdfObjects.ArrayObject;
import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;
import com.lanrobex.pdfreader.pdfObjects.NameObject;
import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.ObjectUtil;

import java.io.IOException;

/**
 * A PDF color space: turns color components into an Android color. The factor scales each
 * component to 0..255 (255 for operands from 0 to 1, 1 for image samples).
 */
public abstract class ColorSpace {

	public static final ColorSpace RGB = RGBColorSpace.getInstance();
	public static final ColorSpace GRAY = new GrayColorSpace();
	public static final ColorSpace CMYK = new CMYKColorSpace();

	public abstract int getColor(float[] params, int factor);

	public abstract int getComponents();

	/**
	 * The color space a name or array of a content stream or image denotes. A name that is no
	 * device space is looked up in the page's color space resources. ICC-based spaces read as the
	 * device space with their number of components; spaces of unknown kind read as RGB.
	 */
	public static ColorSpace getColorSpace(PDFObject obj) {
		NameObject name = ObjectUtil.getNameObject(obj);
		if (name != null) {
			String n = name.getNameString();
			ColorSpace device = deviceSpace(n);
			if (device != null) {
				return device;
			}
			ColorSpace named = ColorSpacePool.getCS(n);
			return named != null ? named : RGB;
		}
		ArrayObject array = ObjectUtil.getArrayObject(obj);
		if (array == null || array.size() == 0) {
			return RGB;
		}
		NameObject family = ObjectUtil.getNameObject(array.getObject(0));
		String f = family == null ? "" : family.getNameString();
		if (f.equals("Indexed") || f.equals("I")) {
			return new IndexedColorSpace(array);
		}
		if (f.equals("ICCBased") && array.size() > 1) {
			DictionaryObject dict = ObjectUtil.getDictionary(array.getObject(1));
			return new ICCBasedColorSpace(dict == null ? 3 : dict.getINTValue("N"));
		}
		if (f.equals("CalRGB") && array.size() > 1) {
			return new CalRGBColorSpace(ObjectUtil.getDictionary(array.getObject(1)));
		}
		if ((f.equals("Separation") || f.equals("DeviceN")) && array.size() > 3) {
			try {
				return new DeviceNColorSpace(array);
			} catch (IOException e) {
				// a tint transform that can't be read: the colourants read as the alternate space
				return getColorSpace(array.getObject(2));
			}
		}
		ColorSpace device = deviceSpace(f);
		if (device != null) {
			return device;
		}
		return f.equals("CalGray") ? GRAY : RGB;
	}

	private static ColorSpace deviceSpace(String name) {
		if (name.equals("DeviceRGB") || name.equals("RGB")) {
			return RGB;
		}
		if (name.equals("DeviceGray") || name.equals("G")) {
			return GRAY;
		}
		if (name.equals("DeviceCMYK") || name.equals("CMYK")) {
			return CMYK;
		}
		return null;
	}

	static int clamp(float v) {
		return v < 0 ? 0 : v > 255 ? 255 : (int) v;
	}

	private static class GrayColorSpace extends ColorSpace {
		@Override
		public int getColor(float[] params, int factor) {
			int g = params.length > 0 ? clamp(params[0] * factor) : 0;
			return Color.rgb(g, g, g);
		}

		@Override
		public int getComponents() {
			return 1;
		}
	}

	private static class CMYKColorSpace extends ColorSpace {
		@Override
		public int getColor(float[] params, int factor) {
			if (params.length != 4) {
				return Color.BLACK;
			}
			float k = clamp(params[3] * factor) / 255f;
			int[] rgb = new int[3];
			for (int i = 0; i < 3; i++) {
				float c = clamp(params[i] * factor) / 255f;
				rgb[i] = clamp((1f - ((1f - k) * c + k)) * 255f);
			}
			return Color.rgb(rgb[0], rgb[1], rgb[2]);
		}

		@Override
		public int getComponents() {
			return 4;
		}
	}
}
