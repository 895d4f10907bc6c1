/*
 * Builds PictureShape instances on top of PropertiedShapeBuilder. A shadow is required:
 * createPicture throws a RuntimeException unless withShadow was called before building. Cropped
 * defaults to false and visible to true. Setting lock-aspect always throws
 * UnsupportedOperationException.
 */
package com.lanrobex.office.powerpoint;

public class PictureBuilder extends PropertiedShapeBuilder {

    private boolean cropped = false;

    private boolean visible = true;

    private OuterShadow shadow;

    public PictureBuilder(PrefixedId shapeRef, String shapeId) {
        super(shapeRef, shapeId);
    }

    public PictureShape buildPicture(PowerPointDocument ctxt) {
        // The shadow goes in through the constructor, while cropped and visible are copied onto
        // the shape after the parent has built it.
        PictureShape shape = (PictureShape) super.build2(ctxt);
        shape.cropped = cropped;
        shape.visible = visible;
        return shape;
    }

    public PictureBuilder withCropped(boolean cropped) {
        this.cropped = cropped;
        return this;
    }

    public PictureBuilder withVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PictureBuilder rejectLockAspect(boolean lockAspect) {
        throw new UnsupportedOperationException();
    }

    public PictureBuilder withShadow(OuterShadow shadow) {
        this.shadow = shadow;
        return this;
    }

    @Override
    protected Shape2 create(PowerPointDocument ctxt, PrefixedId shapeRef,
            String shapeId) {
        return this.createPicture(ctxt, shapeRef, shapeId);
    }

    protected PictureShape createPicture(PowerPointDocument ctxt,
            PrefixedId shapeRef, String shapeId) {
        if (shadow == null) {
            throw new RuntimeException("Must have picture blip");
        } else {
            return new PictureShape(ctxt, shapeRef, shapeId, shadow);
        }
    }

    @Override
    public PropertiedShape build2(PowerPointDocument ctxt) {
        return this.buildPicture(ctxt);
    }

    public PropertiedShapeBuilder withLockAspect(boolean lockAspect) {
        return this.rejectLockAspect(lockAspect);
    }

}
