package com.lanrobex.office.eio.hssf.usermodel;

import com.lanrobex.office.eio.hssf.util.HSSFColor;

import org.apache.poi.hssf.usermodel.HSSFPalette;

/** The workbook's colour palette, handing the lookups on to POI's palette. */
public class Palette {
	private final HSSFPalette palette;

	Palette(HSSFPalette palette) {
		this.palette = palette;
	}

	private static HSSFColor wrap(org.apache.poi.hssf.util.HSSFColor c) {
		if (c == null)
			return null;
		if (c.getIndex() == HSSFColor.Automatic.getInstance().getIndex())
			return HSSFColor.Automatic.getInstance();
		return new HSSFColor(c.getIndex(), c.getTriplet());
	}

	/** The colour at a palette index; the automatic index gives Automatic, an unknown one null. */
	public HSSFColor getColor(int index) {
		if (index == HSSFColor.Automatic.getInstance().getIndex())
			return HSSFColor.Automatic.getInstance();
		return wrap(palette.getColor(index));
	}

	public HSSFColor findColor(byte red, byte green, byte blue) {
		return wrap(palette.findColor(red, green, blue));
	}

	public HSSFColor findSimilarColor(byte red, byte green, byte blue) {
		return wrap(palette.findSimilarColor(red, green, blue));
	}

	/** Sets the colour of a palette index (8 to 63). */
	public void setColorAtIndex(short index, byte red, byte green, byte blue) {
		palette.setColorAtIndex(index, red, green, blue);
	}
}
