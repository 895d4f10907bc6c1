/*
 * Models a color property whose final value is a base color run through a list of filters.
 * fromArgb and fromRgb build the ARGBColorProperty subclass, which supplies its base color from a
 * stored int, while resolveColor applies the filters. Subclasses give the base color through
 * resolveBaseColor and copy themselves through copy, which clone also uses.
 */
package com.lanrobex.office.wio.docmodel.color;

import android.graphics.Color;

import com.google.common.collect.ImmutableList;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ColorFilter2;
import com.lanrobex.office.wio.docmodel.properties.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for colors.
 */
public abstract class ColorPropertyExt extends Property {
	private static final long serialVersionUID = 3631971945637754012L;

	/**
	 * Defines the wholly transparent color
	 */
	public static final ColorPropertyExt TRANSPARENT = fromArgb(0x00000000);

	/**
	 * This is the default "black" color.
	 */
	public static final ColorPropertyExt BLACK = fromArgb(0xff000000);

	/**
	 * This is the default "red" color.
	 */
	public static final ColorPropertyExt RED = fromArgb(0xffff0000);

	/**
	 * This is the default "white" color.
	 */
	public static final ColorPropertyExt WHITE = fromArgb(0xffffffff);

	/**
	 * @return new instance
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copy();
	}

	/**
	 * @return a color property based on the given ARGB value
	 */
	public static ColorPropertyExt fromArgb(int val) {
		// Splits val into its four bytes and rebuilds it with Color.argb. The masks strip the sign
		// extension of the shift, so 0x80ff0000 gives alpha 0x80, red 0xff and green and blue 0.
		return new ARGBColorProperty(ARGBColorProperty.ColorType.RgbColorModelHex, Color.argb(val >> 24 & 0x000000ff,
				val >> 16 & 0x000000ff, val >> 8 & 0x000000ff, val & 0x000000ff));
	}

	public static ColorPropertyExt fromRgb(int val, ImmutableList<? extends ColorFilter2> filterList) {
		// The top byte is ignored and Color.rgb makes the result fully opaque, so 0x00336699 and
		// 0xff336699 give the same color.
		return new ARGBColorProperty(ARGBColorProperty.ColorType.RgbColorModelHex, Color.rgb(val >> 16 & 0x000000ff,
				val >> 8 & 0x000000ff, val & 0x000000ff), filterList);
	}

	/**
	 * Null for colors built without filters; resolveColor then returns the base color unchanged.
	 */
	private ImmutableList<? extends ColorFilter2> filterList;

	/**
	 * Called by subclass constructors
	 */
	public ColorPropertyExt() {
		super();
	}

	/**
	 * Called by subclass constructors
	 */
	public ColorPropertyExt(ImmutableList<? extends ColorFilter2> filterList) {
		super();

		this.filterList = filterList;
	}

	/**
	 * Creates the color used in rendering and display: the base color with
	 * all filters applied, an alpha filter last.
	 */
	public int resolveColor(ColorScheme colorScheme) {
		int baseColor = resolveBaseColor(colorScheme);
		if (filterList != null) {
			int ret = baseColor;
			// Alpha filters are held back until the others have run; if several are present, only
			// the last one in the list is applied.
			AlphaFilter alpha = null;
			for (int i = 0; i < filterList.size(); i++) {
				ColorFilter2 filter = filterList.get(i);
				if (AlphaFilter.class.isInstance(filter)) {
					alpha = (AlphaFilter) filter;
				} else {
					ret = filter.apply(ret);
				}
			}
			if (alpha != null) {
				ret = alpha.apply(ret);
			}
			return ret;
		} else {
			return baseColor;
		}
	}

	public ImmutableList<? extends ColorFilter2> getFilterList() {
		return filterList;
	}

	protected abstract int resolveBaseColor(ColorScheme colorScheme);

	/**
	 * @return a deep copy of this instance
	 */
	public abstract ColorPropertyExt copy() throws CloneNotSupportedException;

	public static class ARGBColorProperty extends ColorPropertyExt {
		private static final long serialVersionUID = 1L;
		private ColorType colorType;
		private int color;

		@Override
		public ColorPropertyExt copy() throws CloneNotSupportedException {
			return deepCopy();
		}

		ARGBColorProperty(ColorType colorType, int color) {
			this(colorType, color, null);
		}

		ARGBColorProperty(ColorType colorType, int color,
				ImmutableList<? extends ColorFilter2> filterList) {
			super(filterList);
			this.colorType = colorType;
			this.color = color;
		}

		@Override
		protected int resolveBaseColor(ColorScheme colorScheme) {
			// The scheme is ignored; the stored int is the base color.
			return this.color;
		}

		public int getColor() {
			return color;
		}

		@Override
		public boolean matches(Property obj) {
			if (ARGBColorProperty.class.isInstance(obj)) {
				ARGBColorProperty other = (ARGBColorProperty) obj;
				// Filters are not compared, so two colors that differ only in their filters match.
				return color == other.color && colorType == other.colorType;
			}
			return false;
		}

		/**
		 * @return a deep copy of this instance
		 */
		public ARGBColorProperty deepCopy()
				throws CloneNotSupportedException {
			final int mycolor = color;
			final ColorType mycolorType = colorType;

			// A null filter list becomes an empty list in the copy, which resolveColor treats as
			// no filters.
			List<ColorFilter2> filters = new ArrayList<ColorFilter2>();
			ImmutableList<? extends ColorFilter2> myfilterList = getFilterList();
			if (myfilterList != null) {
				for (int i = 0; i < myfilterList.size(); i++) {
					// Each filter is copied through its own copy, so the copy shares no filter
					// objects with this instance.
					filters.add(myfilterList.get(i).copy());
				}
			}

			return new ARGBColorProperty(mycolorType, mycolor,
					ImmutableList.copyOf(filters));
		}

		@Override
		public String toString() {
			return "( 0x" + Integer.toHexString(color) + " )";
		}

		public enum ColorType {
			RgbColorModelPercentage,
			HslColor,
			RgbColorModelHex
		}
	}

	@Override
	public abstract String toString();
}
