package com.lanrobex.office.powerpoint;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import com.lanrobex.office.FontFile;
import com.lanrobex.office.UnitConverter;

/**
 * Base class for display metrics, handling scaling.
 *
 */

public abstract class DisplayScaleBase implements TextMetrics2 {

    /**
     * Unscaled screen densityDpi as reported by Android.
     */
    private final float baseDpi;

    /**
     * Unscaled horizontal dpi.
     */
    private final float baseXDpi;

    /**
     * Unscaled vertical dpi.
     */
    private final float baseYDpi;

    /**
     * densityDpi multiplied by the current scale.
     */
    private float scaledDpi;

    /**
     * Horizontal dpi multiplied by the current scale.
     */
    private float scaledXDpi;

    /**
     * Last value passed to setScale; each scaled dpi equals its base dpi times this.
     */
    private float scale;

    /**
     * Vertical dpi multiplied by the current scale.
     */
    private float scaledYDpi;

    /**
     * Whether widths use the horizontal dpi instead of densityDpi.
     */
    private boolean useScaledXDpi;

    /**
     * Constructor for initializing the scale variables.
     *
     */
    public DisplayScaleBase(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        scale = 1f;
        scaledDpi = metrics.densityDpi;
        baseDpi = scaledDpi;
        scaledXDpi = metrics.xdpi;
        baseXDpi = scaledXDpi;
        scaledYDpi = metrics.ydpi;
        baseYDpi = scaledYDpi;
    }

    /**
     * Recomputes from base values, so repeated calls do not compound. For example, base 320 with
     * scale 1.5 gives 480.
     */
    @Override
    public void setScale(float value) {
        scale = value;
        scaledDpi = baseDpi * value;
        scaledXDpi = baseXDpi * value;
        scaledYDpi = baseYDpi * value;
    }

    @Override
    public Typeface loadTypeface(FontFile fi) {
        return getTypeface(fi.getDisplayName());
    }

    @Override
    public float getLineHeight() {
        return scaledDpi;
    }

    /**
     * Returns the unscaled densityDpi, so the value does not follow setScale.
     */
    @Override
    public float getLeading() {
        return baseDpi;
    }

    @Override
    public float getDescent() {
        return scaledYDpi;
    }

    @Override
    public float getAdvance(int emu) {
        return UnitConverter.emuToUnit(emu, scaledDpi);
    }

    @Override
    public float getExtent(long emu) {
        return UnitConverter.emuToUnit(emu, scaledDpi);
    }

    /**
     * Uses the unscaled dpi, so the baseline shift does not follow the zoom.
     */
    @Override
    public float getBaselineShift(int emu) {
        return UnitConverter.emuToUnit(emu, baseDpi);
    }

    @Override
    public float getWidth(int twips) {
        return useScaledXDpi ? UnitConverter.twipsToUnit(twips, scaledXDpi) : UnitConverter.twipsToUnit(twips, scaledDpi);
    }

    /**
     * Converts a length in units back to EMU at the scaled dpi.
     */
    @Override
    public int roundToInt(float f) {
        return UnitConverter.unitToEmu(f, scaledDpi);
    }

    @Override
    @Deprecated
    public float getAscent(int emu) {
        return UnitConverter.emuToUnit(emu, scaledDpi);
    }

}
