/*
 * Derives axis value ranges from series data, optionally given major and minor units, plus the
 * axis direction.
 */
package com.lanrobex.office.powerpoint;

public interface ScaleSpec
{
    ValueRange getRange(SeriesCollection data);
    ValueRange getRange(SeriesCollection data, double aMajorUnit);
    ValueRange getRange(SeriesCollection data, double aMajorUnit, double aMinorUnit);
    AxisOrientation getOrientation();
    ValueRange getReversedRange(SeriesCollection data, double major);
}
