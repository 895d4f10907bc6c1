/*
 * Builds MediaShape instances that carry an InkElement. create is overridden to make a MediaShape,
 * and build goes through buildMedia. buildMedia calls the base build and then sets the element,
 * which stays null if withElement was never called.
 */
package com.lanrobex.office.powerpoint;

public class MediaBuilder extends ShapeBuilder3 {

    private InkElement element;

    public MediaBuilder(PrefixedId shapeRef, String shapeId) {
        super(shapeRef, shapeId);
    }

    public MediaBuilder withElement(InkElement element) {
        this.element = element;
        return this;
    }

    public MediaShape buildMedia(PowerPointDocument ctxt) {
        // The cast holds when the base build gets its shape from create, which here returns a
        // MediaShape.
        MediaShape s = (MediaShape) super.build(ctxt);
        s.element = element;
        return s;
    }

    @Override
    protected Shape2 create(PowerPointDocument ctxt, PrefixedId shapeRef,
            String shapeId) {
        return this.createMedia(ctxt, shapeRef, shapeId);
    }

    protected MediaShape createMedia(PowerPointDocument ctxt,
            PrefixedId shapeRef, String shapeId) {
        return new MediaShape(ctxt, shapeRef, shapeId);
    }

    @Override
    public Shape2 build(PowerPointDocument ctxt) {
        return this.buildMedia(ctxt);
    }

}
