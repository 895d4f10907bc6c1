/*
 * Maps pen style bit flags to Android drawing settings. A pen value packs separate fields: bits
 * 0x000F hold the line style, 0x0F00 the end cap, 0xF000 the join and 0x10000 the geometric flag.
 * getCap, getJoin, getDashEffect and fromValue each mask out their own field and compare it with
 * the constants here. Several constants share the value 0 (cosmetic, round cap, round join,
 * solid), so a constant's value only means something within its own field.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.DashPathEffect;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.util.Log;

/**
 *  常量定义作用于pen style.
 */
public enum PenStyle {
    PS_COSMETIC(0x00000000),
    PS_GEOMETRIC(0x00010000),
    PS_ENDCAP_ROUND(0x00000000),
    /**
     * Cap and join constants are already shifted into their bit ranges, so a masked field can be
     * compared with them directly.
     */
    PS_ENDCAP_SQUARE(0x00000100),
    PS_ENDCAP_FLAT(0x00000200),
    PS_JOIN_ROUND(0x00000000),
    PS_JOIN_BEVEL(0x00001000),
    PS_JOIN_MITER(0x00002000),
    PS_SOLID(0x00000000),
    PS_DASH(0x00000001), /* ------- */
    PS_DOT(0x00000002), /* ....... */
    PS_DASHDOT(0x00000003), /* _._._._ */
    PS_DASHDOTDOT(0x00000004), /* _.._.._ */
    PS_NULL(0x00000005),
    PS_INSIDEFRAME(0x00000006),
    PS_USERSTYLE(0x00000007),
    PS_ALTERNATE(0x00000008),
    ;

    /**
     * Returns a Cap object corresponding to the integer constant int in Pen.
     */
    public static Cap getCap(int value) {
        Cap cap;
        // Example: 0x00010201 & 0xF00 = 0x200, which is PS_ENDCAP_FLAT and gives Cap.BUTT; a zero
        // field gives Cap.ROUND.
        int endCap = value & 0xF00;
        if (endCap == PenStyle.PS_ENDCAP_ROUND.getValue())
            cap = Cap.ROUND;
        else if (endCap == PenStyle.PS_ENDCAP_SQUARE.getValue())
            cap = Cap.SQUARE;
        else if (endCap == PenStyle.PS_ENDCAP_FLAT.getValue())
            cap = Cap.BUTT;
        else {
            // Other values in the cap field, such as 0x300, are logged and fall back to a round
            // cap.
            Log.w("RENDER", "no such pen cap: " + endCap);
            cap = Cap.ROUND;
        }
        return cap;
    }

    /**
     * Returns a DashPathEffect object corresponding to the integer constant
     * dashStyle in Pen.
     */
    public static DashPathEffect getDashEffect(final int dashStyle) {
        // With no dash array, a user style falls back to the {1, 0} intervals.
        return getDashEffect(dashStyle, null);
    }

    /**
     * Returns a DashPathEffect object corresponding to the integer constant
     * dashStyle and the dashArray in Pen.
     */
    public static DashPathEffect getDashEffect(final int params, final float[] dashArray) {
        DashPathEffect dash;
        // Only the low four bits choose the style, so 0x00010203 gives 3, which is PS_DASHDOT.
        // Solid, null and inside-frame styles return null, meaning no path effect.
        int dashStyle = params & 0xF;
        if (dashStyle == PenStyle.PS_SOLID.getValue())
            dash = null;
        else if (dashStyle == PenStyle.PS_DASH.getValue()) {
            // Intervals alternate on and off lengths: here 4 units drawn, then 4 skipped.
            float[] intervals = {4.0f, 4.0f};
            dash = new DashPathEffect(intervals, 0);
        } else if (dashStyle == PenStyle.PS_DOT.getValue()) {
            float[] intervals = {1.0f, 3.0f};
            dash = new DashPathEffect(intervals, 0);
        } else if (dashStyle == PenStyle.PS_DASHDOT.getValue()) {
            float[] intervals = {4.0f, 2.0f, 1.0f, 2.0f};
            dash = new DashPathEffect(intervals, 0);
        } else if (dashStyle == PenStyle.PS_DASHDOTDOT.getValue()) {
            float[] intervals = {4.0f, 2.0f, 1.0f, 2.0f, 1.0f, 2.0f};
            dash = new DashPathEffect(intervals, 0);
        } else if (dashStyle == PenStyle.PS_NULL.getValue() || dashStyle == PenStyle.PS_INSIDEFRAME.getValue())
            dash = null;
        else if (dashStyle == PenStyle.PS_USERSTYLE.getValue()) {
            // The default {1, 0} draws one unit and skips none, which renders as a continuous
            // line; it is kept when dashArray is null or empty.
            float[] intervals = {1.0f, 0.0f};

            if (dashArray != null) {
                if (dashArray.length != 0) {
                    intervals = dashArray;

                    // DashPathEffect needs an even number of intervals, so an odd-length array
                    // gets a zero-length gap appended: {3, 1, 2} becomes {3, 1, 2, 0}. An
                    // even-length array is passed through as given.
                    if (intervals.length % 2 == 1) {
                        final float[] fixedIntervals = new float[intervals.length + 1];
                        for (int i = 0; i < intervals.length; i++) {
                            fixedIntervals[i] = intervals[i];
                        }
                        fixedIntervals[fixedIntervals.length - 1] = 0;
                        intervals = fixedIntervals;
                    }
                }
            }
            dash = new DashPathEffect(intervals, 0);
        } else {
            // Values 8 to 15, including PS_ALTERNATE, reach this branch, are logged, and are drawn
            // with the continuous {1, 0} pattern.
            Log.w("RENDER", "no such dash: " + dashStyle);
            final float[] intervals = {1.0f, 0.0f};
            dash = new DashPathEffect(intervals, 0);
        }
        return dash;
    }

    public static PenStyle fromValue(int value) {
    	// Keeps only the style field and matches only from PS_SOLID onward, because earlier
    	// constants such as PS_COSMETIC also hold 0 and would otherwise match first. So 0 gives
    	// PS_SOLID, 0x0203 gives PS_DASHDOT, and 9 to 15 find no match and return PS_NULL.
    	value &= 0x0f;
    	for (PenStyle penStyle : PenStyle.values()) {
            if (penStyle.ordinal() >= PS_SOLID.ordinal() && value == penStyle.getValue()) {
            	return penStyle;
            }
        }
        return PenStyle.PS_NULL;
    }

    /**
     * Returns a Join object corresponding to the integer constant int in Pen.
     */
    public static Join getJoin(int value) {
        Join join;
        // Example: 0x00002201 & 0xF000 = 0x2000, which is PS_JOIN_MITER and gives Join.MITER;
        // other nonzero join bits are logged and fall back to Join.ROUND.
        int joinBits = 0xF000 & value;
        if (joinBits == PenStyle.PS_JOIN_BEVEL.getValue())
            join = Join.BEVEL;
        else if (joinBits == PenStyle.PS_JOIN_ROUND.getValue())
            join = Join.ROUND;
        else if (joinBits == PenStyle.PS_JOIN_MITER.getValue())
            join = Join.MITER;
        else {
            Log.w("RENDER", "no such pen cap: " + joinBits);
            join = Join.ROUND;
        }
        return join;
    }

    private PenStyle(int value) {
       this.value = value;
    }

    /**
     * Raw flag value; several constants share the same value, so it cannot identify a constant by
     * itself.
     */
    private int value;

    /**
     * The value of this pen style.
     */
    public int getValue() {
       return this.value;
    }
}
