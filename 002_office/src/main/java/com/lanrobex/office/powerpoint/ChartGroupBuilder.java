package com.lanrobex.office.powerpoint;

/**
 * A chart type builder that hands out its chart through createChartType.
 */
public abstract class ChartGroupBuilder extends ChartTypeBuilder {

    public ChartGroupBuilder(PrefixedId shapeId, String name) {
        super(shapeId, name);
    }

    public ChartTypeBase createChartType(PowerPointDocument document) {
        return build(document);
    }
}
