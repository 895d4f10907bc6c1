package com.lanrobex.office.powerpoint;

import java.util.List;

/**
 * Holds values that BaseShapeBuilder.buildShapeInfo copies in after construction. The fields are
 * package-private so the builder can set them.
 */
public class ShapeInfo2 extends SimpleShape {

    List lists0;

    List lists1;

    List lists2;

    List lists3;

    PictureEffectRegistry effects;

    ShapeRecordFactory recordFactory;

    AbstractValue fillValue;

    AbstractValue lineValue;

    SeriesCollection series;

    LabelSettings labels;

    SchemeColorMap colorMap;

    ShapeGeometry geometry;

    IntProperty2 property;

    PartName partName;

    public ShapeInfo2(PowerPointDocument ctxt, PrefixedId shapeRef,
        String shapeId) {
        super(ctxt, shapeRef, shapeId);
    }

    public List getLists0() {
        return lists0;
    }

    public List getLists2() {
        return lists2;
    }

    public List getLists3() {
        return lists3;
    }

    public PictureEffectRegistry getEffects() {
        return effects;
    }

    public ShapeRecordFactory getRecordFactory() {
        return recordFactory;
    }

    public AbstractValue getFillValue() {
        return fillValue;
    }

    public AbstractValue getLineValue() {
        return lineValue;
    }

    public SeriesCollection getSeries() {
        return series;
    }

    public SchemeColorMap getColorMap() {
        return colorMap;
    }

    public ShapeGeometry getGeometry() {
        return geometry;
    }

    public IntProperty2 getProperty() {
        return property;
    }

    public LabelSettings getLabels() {
        return labels;
    }

    public PaintProvider getPaintProvider() {
        // Without a property, the paint provider falls back to a fixed index of 2.
        if (property != null) {
            return new IndexedPaintProvider(property.getValue());
        } else {
            return new IndexedPaintProvider(2);
        }
    }

}
