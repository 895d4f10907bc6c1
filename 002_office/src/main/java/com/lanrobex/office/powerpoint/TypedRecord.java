/*
 * Base for records that carry a fixed type id set at construction; applyTo does nothing unless a
 * subclass overrides it.
 */
package com.lanrobex.office.powerpoint;

public abstract class TypedRecord implements RecordVisitor {
    private int typeId;

    protected TypedRecord(int typeId) {
        this.typeId = typeId;
    }

    public void applyTo(DrawingContext context) {
    }

    public String getTypeName() {
        // Uses the runtime class, so a subclass reports its own simple name.
        return this.getClass().getSimpleName();
    }

    public int getTypeId() {
        return this.typeId;
    }
}
