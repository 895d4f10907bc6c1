/*
 * Holds bar chart group settings and finds the series and value axis bound to this group's two
 * axis ids. Gap width reads 150 and overlap reads 0 when unset, while either axis id getter throws
 * when its id is unset. A group can link to a parent and a child group.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;

public class BarChartGroup extends ChartTypeBase {

    IntProperty2 gapWidth, overlap;
    IntProperty2 firstAxisId, secondAxisId;
    BarChartGroup parentGroup, childGroup;

    public BarChartGroup(PowerPointDocument document, PrefixedId shapeId, String name) {
        super(document, shapeId, name);
    }

    public int getGapWidth() {
        return gapWidth == null ? 150 : gapWidth.getValue();
    }

    public int getOverlap() {
        return overlap == null ? 0 : overlap.getValue();
    }

    public int getFirstAxisId() {
        if (firstAxisId == null) {
            throw new RuntimeException("Axis id can't be empty");
        }
        return firstAxisId.getValue();
    }

    public int getSecondAxisId() {
        if (secondAxisId == null) {
            throw new RuntimeException("Axis id can't be empty");
        }
        return secondAxisId.getValue();
    }

    /**
     * Returns the last series whose axis id equals either of this group's ids, or null when the
     * list is null or nothing matches. An empty list returns null without reading the ids.
     * Otherwise an unset first id throws, and an unset second id throws for any series that does
     * not match the first.
     */
    public ChartSeries findSeriesOnAxes() {
        List<ChartSeries> series = getSeries();
        if (getSeries() != null) {
            ChartSeries searchItem = null;
            for (ChartSeries cs : series) {
                if (getFirstAxisId() != cs.getAxisId() && getSecondAxisId() != cs.getAxisId())
                    continue;
                searchItem = cs;
            }
            return searchItem;
        }
        return null;
    }

    /**
     * Same search and throwing rules as findSeriesOnAxes, over the value axes.
     */
    public ValueAxis findEntryOnAxes() {
        List<ValueAxis> valueAxes = getValueAxes();
        if (getValueAxes() != null) {
            ValueAxis searchItem = null;
            for (ValueAxis va : valueAxes) {
                if (getFirstAxisId() != va.getAxisId() && getSecondAxisId() != va.getAxisId())
                    continue;
                searchItem = va;
            }
            return searchItem;
        }
        return null;
    }

    public BarChartGroup getParentGroup() {
        return parentGroup;
    }

    public BarChartGroup getChildGroup() {
        return childGroup;
    }

}
