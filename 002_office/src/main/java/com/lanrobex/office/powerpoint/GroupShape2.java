/*
 * A shape that holds child shapes plus outline, fill, value and color-mode settings, all copied in
 * by GroupShapeBuilder. hasRecord is final and always false.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class GroupShape2 extends Shape2 {

    protected List children;

    boolean outlined;

    boolean filled;

    protected AbstractValue value;

    protected ColorMode ownerRef;

    protected GroupShape2(PowerPointDocument ctxt, PrefixedId shapeRef,
        String shapeId) {
        super(ctxt, shapeRef, shapeId);
        children = new ArrayList();
    }

    @Override
    public final boolean hasRecord() {
        return false;
    }

    /**
     * The iterator works on the live list, so its set and remove calls change the group's
     * children.
     */
    public ListIterator listChildren() {
        return children.listIterator();
    }
}
