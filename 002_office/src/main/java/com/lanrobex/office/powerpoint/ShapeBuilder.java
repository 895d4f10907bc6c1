/*
 * Fluent builder that collects five optional chart-series values. Each setter overwrites its field
 * and returns this. Build copies the values, together with the shape id, into a fresh
 * ChartSeriesInfo and leaves unset ones null.
 */
package com.lanrobex.office.powerpoint;

public class ShapeBuilder {
    private IntProperty2 shapeProperty;
    private ChartRecordRegistry format;
    private BoolValue fillStyle;
    private AbstractValue labelFormat;
    private BoolValue lineStyle;
    private int shapeId;

    public ShapeBuilder(int shapeId) {
        this.shapeId = shapeId;
    }

    public ShapeBuilder setLineStyle(BoolValue value) {
        this.lineStyle = value;
        return this;
    }

    public ShapeBuilder setFillStyle(BoolValue value) {
        this.fillStyle = value;
        return this;
    }

    public ShapeBuilder setShapeProperty(IntProperty2 value) {
        this.shapeProperty = value;
        return this;
    }

    public ShapeBuilder setLabelFormat(AbstractValue value) {
        this.labelFormat = value;
        return this;
    }

    public ShapeBuilder setFormat(ChartRecordRegistry value) {
        this.format = value;
        return this;
    }

    /**
     * Each call makes a new ChartSeriesInfo that shares the same value references. The shape
     * property goes into the count field.
     */
    public ChartSeriesInfo build() {
        ChartSeriesInfo seriesInfo = new ChartSeriesInfo(shapeId);
        seriesInfo.lineStyle = lineStyle;
        seriesInfo.fillStyle = fillStyle;
        seriesInfo.count = shapeProperty;
        seriesInfo.labelFormat = labelFormat;
        seriesInfo.format = format;
        return seriesInfo;
    }
}
