/*
 * Every PolygonShape subclass of this class is closed, because isClosed always returns true.
 */
package com.lanrobex.office.powerpoint;

public abstract class ShapeBase extends PolygonShape {

    protected ShapeBase(int typeCode) {
        super(typeCode);
    }

    @Override
    protected boolean isClosed() {
        return true;
    }
}
