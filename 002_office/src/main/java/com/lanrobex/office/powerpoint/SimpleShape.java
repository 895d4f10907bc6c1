/*
 * Base for shapes that carry a boolean flag, which AutoShapeBuilder sets after construction.
 */
package com.lanrobex.office.powerpoint;

public abstract class SimpleShape extends Shape2 {

    boolean flag;

    public SimpleShape(PowerPointDocument ctxt, PrefixedId shapeRef,
        String shapeId) {
        super(ctxt, shapeRef, shapeId);
    }

}
