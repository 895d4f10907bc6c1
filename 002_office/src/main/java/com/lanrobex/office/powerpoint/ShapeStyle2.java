package com.lanrobex.office.powerpoint;

/**
 * Per-series style: width, fill, line, visibility and value range.
 */
public interface ShapeStyle2
{
        double getWidth(SeriesCollection data);
        PropertyReferenceList getFill(PaintProvider paint);
        boolean isVisible();
        PropertyReferenceList getLine(PaintProvider paint);
        ValueRange getRange(SeriesCollection data);
        boolean isHidden();
}
