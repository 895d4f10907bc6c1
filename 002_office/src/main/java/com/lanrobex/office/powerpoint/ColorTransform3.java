/*
 * Abstract base for transforms that map a packed color int to a new one. Subclasses implement
 * transformColor and can use the helpers, which convert between 0–255 channel bytes and a 0–100000
 * scale, optionally through a 2.2 gamma curve.
 */
package com.lanrobex.office.powerpoint;

/**
 * Base class for color transformations.
 *
 */

public abstract class ColorTransform3 {
    
    public abstract int transformColor(int color);
    
    // ========== conversion functions ================================================================================
    
    protected int percentToByte(double p) {
        // Scales 0–100000 to 0–255 and rounds, e.g. 50000 gives 127.5, which rounds to 128.
        return (int) Math.round(p * 0xFF / 100000.0);
    }
    
    protected double byteToPercent(int b) {
        return b * 100000f / 255.0;
    }
    
    protected double gammaEncode(double p) {
        return Math.pow(p / 100000.0, 1.0 / 2.2) * 100000.0;
    }
    
    protected double gammaDecode(double p) {
        return Math.pow(p / 100000.0, 2.2) * 100000.0;
    }
    
    /**
     * Decodes a byte to linear light on the 100000 scale; linearToByte reverses it up to rounding.
     */
    protected double byteToLinear(int b) {
        return gammaDecode(byteToPercent(b));
    }
    
    protected int linearToByte(double l) {
        return percentToByte(gammaEncode(l));
    }
}
