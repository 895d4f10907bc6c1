/*
 * Propertied shape with fill and line references set by ShapeBuilder2. hasRecord is final and
 * always false.
 */
package com.lanrobex.office.powerpoint;

public class StyledShape extends PropertiedShape {

    IndexedRef fillRef;

    IndexedRef lineRef;

    protected StyledShape(PowerPointDocument ctxt, PrefixedId shapeRef,
            String shapeId) {
        super(ctxt, shapeRef, shapeId);
    }

    @Override
    public final boolean hasRecord() {
        return false;
    }

}
