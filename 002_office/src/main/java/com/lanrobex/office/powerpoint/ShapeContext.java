package com.lanrobex.office.powerpoint;

/**
 * Bundles text metrics, paints, theme colours and property lookup for shape code.
 */
public interface ShapeContext {
    TextMetrics2 getTextMetrics();

    PaintProvider getPaintProvider();

    ThemeColorProvider getThemeColorProvider();

    PropertyLookup getPropertyLookup();
}
