/*
 * The base of the shape builders. Chained setters collect an anchor, a record, state flags and
 * lock names. build then asks the subclass's create for the concrete shape and copies each
 * collected value onto it. Subclass builders add their own steps after calling this build.
 */
package com.lanrobex.office.powerpoint;

public abstract class ShapeBuilder3 {

    private PrefixedId shapeId;

    private String name;

    private ChartSeriesRegistry shapeRecord;

    private StyleAttributes anchor;

    private boolean hidden;

    private boolean selected;

    private boolean deleted;

    private boolean flagged;

    private boolean locked;

    private boolean grouped;

    /** The names of the locks set on the shape (noGrp, noSelect, noRot, noMove, noCrop, ...). */
    private final java.util.Set locks = new java.util.HashSet();

    public ShapeBuilder3(PrefixedId source, String name) {
        this.shapeId = source;
        this.name = name;

        this.hidden = false;
        this.selected = false;
        this.deleted = false;
        this.flagged = false;
        this.locked = false;
        this.grouped = false;
        // A fresh StyleAttributes, so built shapes get a non-null anchor unless withAnchor is
        // given null.
        this.anchor = new StyleAttributes();
    }

    public ShapeBuilder3 withAnchor(StyleAttributes value) {
        this.anchor = value;
        return this;
    }

    public ShapeBuilder3 withShapeRecord(ChartSeriesRegistry shapeRecord) {
        this.shapeRecord = shapeRecord;
        return this;
    }

    public ShapeBuilder3 withHidden(boolean value) {
        this.hidden = value;
        return this;
    }

    public ShapeBuilder3 withSelected(boolean value) {
        this.selected = value;
        return this;
    }

    public ShapeBuilder3 withDeleted(boolean value) {
        this.deleted = value;
        return this;
    }

    public ShapeBuilder3 withGrouped(boolean value) {
        this.grouped = value;
        return this;
    }

    public ShapeBuilder3 withFlagged(boolean value) {
        this.flagged = value;
        return this;
    }

    /** Sets or clears the lock of that name (a DrawingML lock attribute name). */
    public ShapeBuilder3 withLock(String lock, boolean value) {
        if (value) {
            // The set ignores duplicates, so adding a lock twice keeps one entry, and removing an
            // absent name does nothing.
            locks.add(lock);
        } else {
            locks.remove(lock);
        }
        return this;
    }

    public ShapeBuilder3 withLocked(boolean value) {
        this.locked = value;
        return this;
    }

    public Shape2 build(PowerPointDocument context) {
        // The id and name come from the constructor; withName changes neither.
        Shape2 shape = this.create(context, this.shapeId, this.name);
        shape.anchor = this.anchor;
        shape.shapeRecord = this.shapeRecord;
        shape.hidden = this.hidden;
        shape.selected = this.selected;
        shape.deleted = this.deleted;
        // The builder's flagged setting lands in the shape's flipped field.
        shape.flipped = this.flagged;
        shape.locked = this.locked;
        shape.grouped = this.grouped;
        // Copies the names into the shape's own set, so later withLock calls do not change shapes
        // already built.
        shape.locks.addAll(this.locks);
        return shape;
    }

    protected abstract Shape2 create(PowerPointDocument context, PrefixedId source, String name);

    public ShapeBuilder3 withName(String value) {
        return this;
    }

}
