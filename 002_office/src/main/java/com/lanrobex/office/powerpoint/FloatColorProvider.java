/*
 * Supplies three floats: a horizontal scale, a vertical scale and a depth.
 */
package com.lanrobex.office.powerpoint;

public interface FloatColorProvider {
    float getHorizontalScale();

    float getVerticalScale();

    float getDepth();
}
