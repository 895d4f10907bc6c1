/*
 * Adds bar direction and grouping to shape info, read as Column and Clustered when unset. A set
 * value must hold the matching enum type, or the cast throws.
 */
package com.lanrobex.office.powerpoint;

public class ChartTypeBase extends ShapeInfo2 {
    EnumValue2 barDirection, grouping;
    BoolValue shape;

    public ChartTypeBase(PowerPointDocument document, PrefixedId shapeId, String name) {
        super(document, shapeId, name);
    }

    public ChartType getBarDirection() {
        return barDirection == null ? ChartType.Column : (ChartType)barDirection.getValue();
    }

    public ChartGrouping getGrouping() {
        return grouping == null ? ChartGrouping.Clustered : (ChartGrouping)grouping.getValue();
    }

}
