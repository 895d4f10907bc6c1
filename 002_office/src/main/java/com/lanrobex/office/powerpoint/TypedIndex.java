/*
 * Pairs a NumberingType with an index; two values match when both the type and the index are
 * equal.
 */
package com.lanrobex.office.powerpoint;

/**
 * A numbering scheme paired with an index.
 */
public class TypedIndex extends Marker3 {

    /**
     * Defaults the index to 1, so of(t) matches of(t, 1) but not of(t, 2).
     */
    public static TypedIndex of(NumberingType type) {
        return new TypedIndex(type, 1);
    }

    public static TypedIndex of(NumberingType type, int index) {
        return new TypedIndex(type, index);
    }

    private NumberingType type;
    private int index;

    private TypedIndex(NumberingType type, int index) {
        this.type = type;
        this.index = index;
    }

    public NumberingType getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean matches(PropertyValue value) {
        if (value instanceof TypedIndex) {
            TypedIndex that = (TypedIndex) value;
            // type is compared with ==, so it matches only the same NumberingType object.
            return that.type == type && that.index == index;
        } else {
            return false;
        }
    }
}
