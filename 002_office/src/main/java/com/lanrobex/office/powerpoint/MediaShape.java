/*
 * Shape holding one InkElement, set by MediaBuilder after construction and read through
 * getElement.
 */
package com.lanrobex.office.powerpoint;

public class MediaShape extends Shape2 {

    protected InkElement element;

    protected MediaShape(PowerPointDocument ctxt, PrefixedId shapeRef,
        String shapeId) {
        super(ctxt, shapeRef, shapeId);
    }

    public InkElement getElement() {
        return element;
    }
}
