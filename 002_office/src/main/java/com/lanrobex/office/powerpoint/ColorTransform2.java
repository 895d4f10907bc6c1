/*
 * Names the color transformation steps; most come in plain, Offset and Modulation forms for alpha,
 * hue, saturation, luminance, red, green and blue.
 */
package com.lanrobex.office.powerpoint;

/**
 * Color transformation functions.
 */
public enum ColorTransform2 {
    Tint, Shade, Complement, Inverse, Gray, Alpha, AlphaOffset, AlphaModulation, Hue, HueOffset, HueModulation, Saturation, SaturationOffset, SaturationModulation, Luminance, LuminanceOffset, LuminanceModulation, Red, RedOffset, RedModulation, Green, GreenOffset, GreenModulation, Blue, BlueOffset, BlueModulation, Gamma, InverseGamma,
}
