/*
 * Picture shape whose shadow is fixed at construction. Its cropped and visible flags are set
 * afterwards by PictureBuilder, and only the shadow has a getter.
 */
package com.lanrobex.office.powerpoint;

public class PictureShape extends PropertiedShape {

    protected OuterShadow shadow;

    protected boolean visible;

    protected boolean cropped;

    protected PictureShape(PowerPointDocument ctxt, PrefixedId shapeRef,
            String shapeId, OuterShadow shadow) {
        super(ctxt, shapeRef, shapeId);
        this.shadow = shadow;
    }

    public OuterShadow getShadow() {
        return shadow;
    }

}
