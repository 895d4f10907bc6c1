/*
 * Holds the chart-related parts that BaseShapeBuilder assigns after construction, which is why the
 * fields are package-private. Getters return the stored objects unchanged.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;

public class ShapeInfo2 extends SimpleShape {

    List lists0;

    List lists1;

    List lists2;

    List lists3;

    PictureEffectRegistry effects;

    ScalingPropertySet recordFactory;

    AbstractValue fillValue;

    AbstractValue lineValue;

    SeriesCollection series;

    LabelSettings labels;

    SchemeColorMap colorMap;

    ShapeGeometry3 geometry;

    IntProperty2 property;

    PartName partName;

    public ShapeInfo2(PowerPointDocument ctxt, PrefixedId shapeRef,
        String shapeId) {
        super(ctxt, shapeRef, shapeId);
    }

    /** The chart's value axes. */
    public List getSeries() {
        // Returns the same list object that was handed to the builder, not a copy.
        return lists0;
    }

    /** The chart's category axes. */
    public List getValueAxes() {
        return lists1;
    }

    /** The chart's series (depth) axes. */
    public List getTitles() {
        return lists2;
    }

    public List getLists3() {
        return lists3;
    }

    public PictureEffectRegistry getProperties() {
        return effects;
    }

    public ScalingPropertySet getPlotArea() {
        return recordFactory;
    }

    public AbstractValue getFillValue() {
        return fillValue;
    }

    public AbstractValue getLineValue() {
        return lineValue;
    }

    public SeriesCollection getSeriesCollection() {
        return series;
    }

    public SchemeColorMap getColorMap() {
        return colorMap;
    }

    public ShapeGeometry3 getGeometry() {
        return geometry;
    }

    public IntProperty2 getProperty() {
        return property;
    }

    public LabelSettings getLegend() {
        return labels;
    }

    /**
     * Creates a new ColorScheme on each call. It uses the property's value when a property is set
     * and the fixed value 2 otherwise.
     */
    public PaintProvider getPaintProvider() {
        if (property != null) {
            return new ColorScheme(property.getValue());
        } else {
            return new ColorScheme(2);
        }
    }

}
