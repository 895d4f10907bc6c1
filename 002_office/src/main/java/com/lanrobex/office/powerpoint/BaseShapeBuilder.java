/*
 * Collects chart-related parts through fluent setters and copies them onto a ShapeInfo2 at build
 * time. These parts are lists, effects, fill and line values, series, labels, geometry, a property
 * and a part name. A call to build goes to buildSimple, which is overridden here to call
 * buildShapeInfo. That calls the parent buildSimple, which calls the base build, so each layer
 * fills its own fields on the same shape object. Each setter replaces the previous value and
 * returns this for chaining.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;

public abstract class BaseShapeBuilder extends AutoShapeBuilder {

    private List lists0;

    private List lists1;

    private List lists2;

    private List lists3;

    private PictureEffectRegistry effects;

    private ScalingPropertySet recordFactory;

    private AbstractValue fillValue;

    private AbstractValue lineValue;

    private SchemeColorMap colorMap;

    private ShapeGeometry3 geometry;

    private SeriesCollection series;

    private IntProperty2 property;

    private PartName partName;

    private LabelSettings labels;

    public BaseShapeBuilder withPartName(PartName partName) {
        this.partName = partName;
        return this;
    }

    public BaseShapeBuilder withProperty(IntProperty2 property) {
        this.property = property;
        return this;
    }

    public BaseShapeBuilder withGeometry(ShapeGeometry3 geometry) {
        this.geometry = geometry;
        return this;
    }

    public BaseShapeBuilder withLists0(List lists0) {
        this.lists0 = lists0;
        return this;
    }

    public BaseShapeBuilder withLists2(List lists2) {
        this.lists2 = lists2;
        return this;
    }

    public BaseShapeBuilder withLists3(List lists3) {
        this.lists3 = lists3;
        return this;
    }

    public BaseShapeBuilder withEffects(PictureEffectRegistry effects) {
        this.effects = effects;
        return this;
    }

    public BaseShapeBuilder withRecordFactory(ScalingPropertySet recordFactory) {
        this.recordFactory = recordFactory;
        return this;
    }

    public BaseShapeBuilder withFillValue(AbstractValue fillValue) {
        this.fillValue = fillValue;
        return this;
    }

    public BaseShapeBuilder withSeries(SeriesCollection series) {
        this.series = series;
        return this;
    }

    public BaseShapeBuilder withLineValue(AbstractValue lineValue) {
        this.lineValue = lineValue;
        return this;
    }

    public BaseShapeBuilder withLabels(LabelSettings labels) {
        this.labels = labels;
        return this;
    }

    public BaseShapeBuilder(PrefixedId shapeRef, String shapeId) {
        super(shapeRef, shapeId);
    }


    /**
     * Fails with ClassCastException unless the concrete subclass makes the base build create a
     * ShapeInfo2, because this abstract class does not override create.
     */
    public ShapeInfo2 buildShapeInfo(PowerPointDocument ctxt) {
        ShapeInfo2 shape = (ShapeInfo2) super.buildSimple(ctxt);
        // References are assigned as they are, so a list passed to a setter is shared between the
        // builder and every shape it builds afterwards.
        shape.partName = this.partName;
        shape.property = this.property;
        shape.colorMap = this.colorMap;
        shape.geometry = this.geometry;
        shape.lists0 = this.lists0;
        shape.lists2 = this.lists2;
        shape.lists1 = this.lists1;
        shape.lists3 = this.lists3;
        shape.effects = this.effects;
        shape.recordFactory = this.recordFactory;
        shape.fillValue = this.fillValue;
        shape.lineValue = this.lineValue;
        shape.series = this.series;
        shape.labels = this.labels;

        return shape;
    }

    /**
     * Overriding buildSimple rather than build keeps the flag from AutoShapeBuilder applied,
     * because buildShapeInfo calls the parent version before it adds its own fields.
     */
    @Override
    public SimpleShape buildSimple(PowerPointDocument ctxt) {
        return this.buildShapeInfo(ctxt);
    }
}
