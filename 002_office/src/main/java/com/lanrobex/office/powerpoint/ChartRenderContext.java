/*
 * Bundles the four rendering inputs of a ShapeContext. Each getter returns one constructor
 * argument, matched by type: the TextMetrics2 from getSeriesData, the PropertyLookup from
 * getAxisData, the ThemeColorProvider from getPlotArea and the PaintProvider from getLegend.
 */
package com.lanrobex.office.powerpoint;

public class ChartRenderContext implements ShapeContext {

    private TextMetrics2 area;
    private PropertyLookup style;
    private ThemeColorProvider layout;
    private PaintProvider theme;

    public ChartRenderContext(TextMetrics2 area, PropertyLookup style, ThemeColorProvider layout, PaintProvider theme) {
        this.area = area;
        this.style = style;
        this.layout = layout;
        this.theme = theme;
    }

    @Override
    public TextMetrics2 getSeriesData() {
        return this.area;
    }

    @Override
    public PropertyLookup getAxisData() {
        return this.style;
    }

    @Override
    public ThemeColorProvider getPlotArea() {
        return this.layout;
    }

    @Override
    public PaintProvider getLegend() {
        return this.theme;
    }

}
