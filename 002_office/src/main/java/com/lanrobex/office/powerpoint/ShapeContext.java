/*
 * Exposes four getters returning a TextMetrics2, a PaintProvider, a ThemeColorProvider and a
 * PropertyLookup.
 */
package com.lanrobex.office.powerpoint;

public interface ShapeContext {
    TextMetrics2 getSeriesData();

    PaintProvider getLegend();

    ThemeColorProvider getPlotArea();

    PropertyLookup getAxisData();
}
