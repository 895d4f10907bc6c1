package com.lanrobex.office.powerpoint;

/**
 * A chart shown by its plot area alone: the frame, value gridlines and axis labels, without series.
 */
public class ChartPlotArea extends ShapeInfo2 {

    public ChartPlotArea(PowerPointDocument document, PrefixedId id, String name) {
        super(document, id, name);
    }
}
