package com.lanrobex.office.powerpoint;

/**
 * Builds a chart of the bar family: the shape that createShape makes, with the chart values of
 * BaseShapeBuilder.
 */
public abstract class ChartTypeBuilder extends BaseShapeBuilder {

    public ChartTypeBuilder(PrefixedId shapeId, String name) {
        super(shapeId, name);
    }

    @Override
    public ChartTypeBase build(PowerPointDocument document) {
        return (ChartTypeBase) buildShapeInfo(document);
    }

    @Override
    protected Shape2 create(PowerPointDocument document, PrefixedId id, String name) {
        return createShape(document, id, name);
    }

    protected abstract Shape2 createShape(PowerPointDocument document, PrefixedId id, String name);
}
