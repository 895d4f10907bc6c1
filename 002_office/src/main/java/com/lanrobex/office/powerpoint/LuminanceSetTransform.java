/*
 * Replaces a color's HSL luminance with a fixed value given in 100000ths, keeping hue, saturation
 * and alpha.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class LuminanceSetTransform extends ColorTransform3{
    private float lumValue;
    
    public LuminanceSetTransform(int value) {
        this.lumValue = value;
    }

    @Override
    public int transformColor(int color) {
        RgbColor temp = new RgbColor(Color.red(color), Color.green(color), Color.blue(color));
        HslColor2 hsl = ColorConverter.toHsl(temp);
        // The value is rescaled so that 100000 maps to 255, e.g. 50000 gives 127.5.
        hsl.setLuminance((float) (255.0 * lumValue / 100000.0));
        temp = ColorConverter.toRgb(hsl);
        color = Color.argb(Color.alpha(color), temp.red, temp.green, temp.blue);
        return color;
    }

}
