/*
 * Adds a boolean flag to shapes built by the base builder. build goes through buildSimple, so a
 * subclass that overrides buildSimple adds its own fields to the same shape object.
 */
package com.lanrobex.office.powerpoint;

public abstract class AutoShapeBuilder extends ShapeBuilder3 {

    private boolean flag;

    public AutoShapeBuilder withFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public AutoShapeBuilder(PrefixedId shapeRef, String shapeId) {
        super(shapeRef, shapeId);
        this.flag = false;
    }

    public SimpleShape buildSimple(PowerPointDocument ctxt) {
        // The cast needs the base build to produce a SimpleShape; otherwise it throws
        // ClassCastException.
        SimpleShape shape = (SimpleShape) super.build(ctxt);
        shape.flag = flag;
        return shape;
    }

    @Override
    public Shape2 build(PowerPointDocument ctxt) {
        return this.buildSimple(ctxt);
    }

}
