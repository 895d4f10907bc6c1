package com.lanrobex.office.powerpoint;

/**
 * A chart shown by its legend alone: its series names with their colours.
 */
public class ChartLegend extends ShapeInfo2 {

    public ChartLegend(PowerPointDocument document, PrefixedId id, String name) {
        super(document, id, name);
    }
}
