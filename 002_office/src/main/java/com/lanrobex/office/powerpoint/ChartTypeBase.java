package com.lanrobex.office.powerpoint;

public class ChartTypeBase extends ShapeInfo2 {
    EnumValue2 barDirection, grouping;
    BoolValue shape;

    public ChartTypeBase(PowerPointDocument document, PrefixedId shapeId, String name) {
        super(document, shapeId, name);
    }

    /**
     * An unset direction reads as Column and an unset grouping as Clustered. A set value must hold
     * the matching enum type or the cast fails.
     */
    public BarDirection getBarDirection() {
        return barDirection == null ? BarDirection.Column : (BarDirection)barDirection.getValue();
    }

    public BarGrouping getGrouping() {
        return grouping == null ? BarGrouping.Clustered : (BarGrouping)grouping.getValue();
    }

}
