/*
 * Holds one series' index, fixed at construction, plus a count, record registry, fill and line
 * flags and label format set from the package; getCount reads 0 when count is unset.
 */
package com.lanrobex.office.powerpoint;

public class ChartSeriesInfo {
    private int index;
    IntProperty2 count;
    ChartRecordRegistry format;
    BoolValue fillStyle, lineStyle;
    AbstractValue labelFormat;

    public ChartSeriesInfo(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public int getCount() {
        return count != null ? count.getValue() : 0;
    }

    public AbstractValue getLabelFormat() {
        return this.labelFormat;
    }

}
