/*
 * Shifts a color's HSL luminance by an offset in 100000ths, keeping hue, saturation and alpha.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class LuminanceOffsetTransform extends ColorTransform3{
    
    private float lumOffset;
    
    public LuminanceOffsetTransform(int lumOffset) {
        this.lumOffset = lumOffset;
    }
    

    @Override
    public int transformColor(int color) {
        RgbColor temp = new RgbColor(Color.red(color), Color.green(color), Color.blue(color));
        HslColor2 hsl = ColorConverter.toHsl(temp);
        // The offset is rescaled so that 100000 maps to 255, e.g. 10000 adds 25.5.
        hsl.setLuminance((float) (hsl.getLuminance() + 255.0 * lumOffset / 100000.0));
        temp = ColorConverter.toRgb(hsl);
        color = Color.argb(Color.alpha(color), temp.red, temp.green, temp.blue);
        return color;
    }
    
}
