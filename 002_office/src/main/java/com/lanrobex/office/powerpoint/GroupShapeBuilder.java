/*
 * Builds GroupShape2 instances. create is overridden to make a group, and build goes through
 * buildGroup. buildGroup calls the base build and copies fill, outline, children, value and color
 * mode onto the result. Children that report a record are refused, and attaching a shape record
 * always throws IllegalStateException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public class GroupShapeBuilder extends ShapeBuilder3 {

    private List children;

    private boolean outlined;

    private boolean filled;

    private AbstractValue value;

    private ColorMode ownerRef;

    public GroupShapeBuilder(PrefixedId shapeRef, String shapeId) {
        super(shapeRef, shapeId);
        this.filled = false;
        this.outlined = false;
        this.children = new ArrayList();
    }

    public GroupShape2 buildGroup(PowerPointDocument ctxt) {
        GroupShape2 shape = (GroupShape2) super.build(ctxt);
        shape.filled = filled;
        shape.outlined = outlined;
        // Children are copied into the shape's own list, so children added to the builder later do
        // not change groups already built. Every build still shares the same child instances.
        shape.children.addAll(children);
        shape.value = value;
        shape.ownerRef = ownerRef;
        return shape;
    }

    public GroupShapeBuilder withFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public GroupShapeBuilder withOutlined(boolean outlined) {
        this.outlined = outlined;
        return this;
    }

    public GroupShapeBuilder withChild(Shape2 child) {
        // rejectRecordChild throws by default. A subclass that overrides it without throwing lets
        // such children be added.
        if (child.hasRecord()) {
            this.rejectRecordChild();
        }
        children.add(child);
        return this;
    }

    protected void rejectRecordChild() {
        throw new IllegalStateException();
    }

    public GroupShapeBuilder withValue(AbstractValue value) {
        this.value = value;
        return this;
    }

    public GroupShapeBuilder withColorMode(ColorMode ref) {
        this.ownerRef = ref;
        return this;
    }

    public GroupShapeBuilder rejectShapeRecord(ChartSeriesRegistry record) {
        throw new IllegalStateException("GroupShape is a placeHolder??");
    }

    protected GroupShape2 createGroup(PowerPointDocument ctxt,
        PrefixedId shapeRef, String shapeId) {
        return new GroupShape2(ctxt, shapeRef, shapeId);
    }

    @Override
    protected Shape2 create(PowerPointDocument ctxt, PrefixedId shapeRef,
            String shapeId) {
        return this.createGroup(ctxt, shapeRef, shapeId);
    }


    @Override
    public Shape2 build(PowerPointDocument ctxt) {
        return this.buildGroup(ctxt);
    }

    @Override
    public ShapeBuilder3 withShapeRecord(ChartSeriesRegistry record) {
        return this.rejectShapeRecord(record);
    }

}
