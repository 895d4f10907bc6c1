package com.lanrobex.office.powerpoint;

/**
 * Builds a chart shape of the axis family: the instance that createAxisInstance makes, with the
 * chart values of BaseShapeBuilder.
 */
public abstract class ChartAxisBaseBuilder<B extends ChartAxisBaseBuilder<B, A>, A extends ChartAxisBase>
        extends BaseShapeBuilder {

    public ChartAxisBaseBuilder(PrefixedId zoneId, String title) {
        super(zoneId, title);
    }

    public A createAxis(PowerPointDocument document) {
        return (A) buildShapeInfo(document);
    }

    @Override
    protected Shape2 create(PowerPointDocument document, PrefixedId zoneId, String title) {
        return createAxisInstance(document, zoneId, title);
    }

    protected abstract A createAxisInstance(PowerPointDocument document, PrefixedId zoneId, String title);
}
