/*
 * Holds 3D bar chart options and finds the series, value axis and title bound to up to three axis
 * ids. Ids A and B are dereferenced directly and must be set whenever the searched list has
 * entries. Id C is optional and is skipped when null. Each find returns the last matching entry,
 * or null for a null list or when nothing matches.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;

/**
 * When unset, gap width and gap depth both read as 150, and shape reads as Box.
 */
public class BarChartOptions extends ChartTypeBase {

    EnumValue2 shape;
    IntProperty2 gapWidth, gapDepth;
    IntProperty2 axisIdA, axisIdB, axisIdC;

    public BarChartOptions(PowerPointDocument document, PrefixedId shapeId, String name) {
        super(document, shapeId, name);
    }

    public int getGapWidth() {
        return gapWidth != null ? gapWidth.getValue() : 150;
    }

    public int getGapDepth() {
        return gapDepth != null ? gapDepth.getValue() : 150;
    }

    /**
     * A non-null shape must hold a Shape3D value, or the cast throws.
     */
    public Shape3D getShape() {
        return shape == null ? Shape3D.Box : (Shape3D) shape.getValue();
    }

    /**
     * Example: with ids 1 and 2 and no C, series on axes 1, 3 and 2 give the one on axis 2, the
     * last match.
     */
    public ChartSeries findEntryOnAxes() {
        List<ChartSeries> series = getSeries();
        if (getSeries() != null) {
            ChartSeries searchItem = null;
            for (ChartSeries cs : series) {
                if (axisIdA.getValue() != cs.getAxisId()
                        && axisIdB.getValue() != cs.getAxisId()
                        && (axisIdC == null || axisIdC.getValue() != cs.getAxisId()))
                    continue;
                searchItem = cs;
            }
            return searchItem;
        }
        return null;
    }

    public ValueAxis findLabelOnAxes() {
        List<ValueAxis> valueAxes = getValueAxes();
        if (getValueAxes() != null) {
            ValueAxis searchItem = null;
            for (ValueAxis va : valueAxes) {
                if (axisIdA.getValue() != va.getAxisId()
                        && axisIdB.getValue() != va.getAxisId()
                        && (axisIdC == null || axisIdC.getValue() != va.getAxisId()))
                    continue;
                searchItem = va;
            }
            return searchItem;
        }
        return null;
    }

    public ChartTitle findTitleOnAxes() {
        List<ChartTitle> chartTitles = getTitles();
        if (getTitles() != null) {
            ChartTitle searchItem = null;
            for (ChartTitle ct : chartTitles) {
                if (axisIdA.getValue() != ct.getAxisId()
                        && axisIdB.getValue() != ct.getAxisId()
                        && (axisIdC == null || axisIdC.getValue() != ct.getAxisId()))
                    continue;
                searchItem = ct;
            }
            return searchItem;
        }
        return null;
    }

}
