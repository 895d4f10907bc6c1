/*
 * Pairs an int type code with an int value. Code 4 is AUTO, which both getters refuse through a
 * state check. toString names codes 1, 2 and 3 as promils, EMUs and points and labels any other
 * code AUTO. of reuses shared instances for AUTO and for zero EMUs.
 */
package com.lanrobex.office.powerpoint;

import com.google.common.base.Preconditions;

public class PropertyValues implements PropertyValue {
    public static final PropertyValues AUTO;
    public static final PropertyValues ZERO_EMUS;
    public static final PropertyValues EMPTY_EMUS;
    private int type;
    private int value;

    static {
        AUTO = new PropertyValues(4, 0);
        ZERO_EMUS = new PropertyValues(2, 0);
        // EMPTY_EMUS has the same type and value as ZERO_EMUS but is a separate object that of
        // never returns. matches treats the two alike, but a reference comparison tells them
        // apart.
        EMPTY_EMUS = new PropertyValues(2, 0);
    }

    public static PropertyValues of(int type, int value) {
        // For example, of(4, 99) returns AUTO and drops the 99, of(2, 0) returns ZERO_EMUS, and
        // of(1, 0) builds a new object.
        return type == 4 ? AUTO : type == 2 && value == 0 ? ZERO_EMUS : new PropertyValues(type, value);
    }

    private PropertyValues(int vt, int val) {
        this.type = vt;
        this.value = val;
    }

    @Override
    public boolean matches(PropertyValue v) {
        if (v instanceof PropertyValues) {
            PropertyValues value = (PropertyValues) v;
            return this.type == value.type && this.value == value.value;
        } else {
            return false;
        }
    }

    public final int getType() {
        // Throws IllegalStateException for AUTO, so callers that may meet AUTO check isAuto first.
        Preconditions.checkState(this.type != 4);
        return this.type;
    }

    public final int getValue() {
        Preconditions.checkState(this.type != 4);
        return this.value;
    }

    @Override
    public String toString() {
        return this.type == 1 ? "Width: PROMILS value " + value :
                this.type == 2 ? "Width: EMUS value " + value :
                        this.type == 3 ? "Width: Point value " + value : "Width: AUTO value " + value;
    }

    public boolean isAuto() {
        return this.type == 4;
    }
}
