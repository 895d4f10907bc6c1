/*
 * Sets each colour's hue to one fixed angle by converting RGB to HSL, replacing the hue and
 * converting back; the input's own alpha is reused in the result.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class HueColorTransform extends ColorTransform3 {
    private int hueAngle;

    public HueColorTransform(int hueAngle) {
        this.hueAngle = hueAngle;
        // Clamping to 0..21600000 keeps the angle between 0 and 360 degrees once it is divided by
        // 60000, so 27000000 becomes 21600000, which is 360.
        if (this.hueAngle < 0) {
            this.hueAngle = 0;
        } else if (this.hueAngle > 21600000) {
            this.hueAngle = 21600000;
        }

    }

    @Override
    public int transformColor(int color) {
        RgbColor rgb = new RgbColor(Color.red(color), Color.green(color), Color.blue(color));
        HslColor2 hsl = ColorConverter.toHsl(rgb);
        // the angle is stored in 60000ths of a degree
        hsl.setHue((float) this.hueAngle / 60000.0F);
        rgb = ColorConverter.toRgb(hsl);
        return Color.argb(Color.alpha(color), rgb.red, rgb.green, rgb.blue);
    }
}
