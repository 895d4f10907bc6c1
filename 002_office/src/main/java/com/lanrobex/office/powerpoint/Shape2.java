/*
 * A base shape holding an id, name, anchor, record and state flags; its builder sets the
 * package-private fields after construction.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public abstract class Shape2 {

    protected PowerPointDocument document;

    private PrefixedId shapeId;

    private String name;

    ChartSeriesRegistry shapeRecord;

    StyleAttributes anchor;

    boolean hidden;

    boolean selected;

    boolean deleted;

    boolean flipped;

    boolean grouped;

    boolean locked;

    final java.util.Set locks = new java.util.HashSet();

    /**
     * flipped and locked are left at Java's default of false until the builder sets them.
     */
    protected Shape2(PowerPointDocument context, PrefixedId source, String name) {
        this.document = context;
        this.shapeId = source;
        this.name = name;

        this.hidden = false;
        this.selected = false;
        this.deleted = false;
        this.grouped = false;
    }

    public boolean hasRecord() {
        return this.shapeRecord != null;
    }

    public PlaceholderInfo getShapeTree() {
        // Throws NullPointerException when no record was set, so call hasRecord first.
        return new PlaceholderInfo(Preconditions.checkNotNull(shapeRecord));
    }

    @Override
    public String toString() {
        // The id and name are printed as given, including null.
        return "Shape [ID=" + shapeId + ", name=" + name + "]";
    }

    public StyleAttributes getAnchor() {
        return anchor;
    }
}
