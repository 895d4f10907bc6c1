package com.lanrobex.office.powerpoint;

/**
 * A chart style's palette: the style references (fill or line index into the theme, with a colour)
 * of the chart's parts, and of each series by its position among the series.
 */
public interface PaintProvider
{
    PropertyReference getBackgroundColor();

    PropertyDescriptor getTextColor();

    PropertyDescriptor getHighlightColor();

    PropertyDescriptor getMutedColor();

    PropertyDescriptor getShadeFill(int index, int count);

    PropertyReference getTintFill(int index, int count);

    PropertyReference getLightFill(int index, int count);

    PropertyDescriptor getAccentFill(int index, int count);
}
