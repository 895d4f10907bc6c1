/*
 * Rescales only the green channel of an ARGB colour. Green is turned into a linear value,
 * multiplied by alpha/100000, clamped to 0..100000 and turned back into a byte. Alpha, red and
 * blue pass through unchanged, and an alpha of 50000 halves the linear green.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class AlphaColorTransform2 extends ColorTransform3 {
    private double alpha;

    public AlphaColorTransform2(int alpha) {
        this.alpha = (double) alpha;
    }

    @Override
    public int transformColor(int color) {
        double value = byteToLinear(Color.green(color)) * this.alpha / 100000.0D;
        if (value < 0.0D) {
            value = 0.0D;
        } else if (value > 100000.0D) {
            value = 100000.0D;
        }

        int linear = this.linearToByte(value);
        return Color.argb(Color.alpha(color), Color.red(color), linear, Color.blue(color));
    }
}
