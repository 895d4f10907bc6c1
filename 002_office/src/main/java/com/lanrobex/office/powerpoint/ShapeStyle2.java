/*
 * Reports a base value and range for series data, positive and negative flags, and a transform for
 * each taken from a paint provider.
 */
package com.lanrobex.office.powerpoint;

public interface ShapeStyle2
{
        double getBaseValue(SeriesCollection data);
        PropertyDescriptor getPositiveTransform(PaintProvider paint);
        boolean isPositive();
        PropertyDescriptor getNegativeTransform(PaintProvider paint);
        ValueRange getValueRange(SeriesCollection data);
        boolean isNegative();
}
