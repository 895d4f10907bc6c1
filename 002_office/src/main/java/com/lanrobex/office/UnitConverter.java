package com.lanrobex.office;

import com.lanrobex.office.powerpoint.AppLog;

/**
 * Unit conversion to Android.
 * <p>
 * Converts EMUs, 1/7200 inch units and density based values to a target unit,
 * scaled by the given unit size.
 */
public final class UnitConverter
{
	/** Convert EMU to unit. */
	public static final float emuToUnit(int emus, float unitSize)
	{
		/* 914400 EMUs is 1 inch in OOXML */
		return emus * unitSize / 914400;
	}

	/** Convert EMU to unit. */
	public static final float emuToUnit(long emus, float unitSize)
	{
		/* 914400 EMUs is 1 inch in OOXML */
		return emus * unitSize / 914400;
	}

	/** Convert unit to EMU. */
	public static final int unitToEmu(float unitCount, float unitSize)
	{
		/* 914400 EMUs is 1 inch in OOXML */
		return (int) (914400 * unitCount / unitSize);
	}

	/** Convert 1/7200 inch units to unit. */
	public static final float twipsToUnit(int twips, float unitSize)
	{
		/* 7200 of these units make 1 inch */
		return twips * unitSize / 7200;
	}

	/** Convert DPI to unit. */
	public static final float dpiToUnit(int dpi, float unitSize)
	{
		/* 160 DPI is the 1:1 ratio normally in Android */
		return dpi * unitSize / 160;
	}

	/** Convert a zero-to-one alpha to a number in range 0-255. */
	public static final int alphaToByte(float alpha)
	{
		// Out-of-range values are clamped with a warning. NaN passes both tests and casts to 0.
		if (alpha < 0) {
			AppLog.warn("Alpha value : " + alpha);
			alpha = 0;
		} else if (alpha > 1) {
			AppLog.warn("Alpha value : " + alpha);
			alpha = 1;
		}
		// Truncates, so 0.5 gives 127, not 128.
		return (int) (alpha * 255);
	}
}
