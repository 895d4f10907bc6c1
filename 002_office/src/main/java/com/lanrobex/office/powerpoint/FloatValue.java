/*
 * Holds a mutable float that takes part in property matching by exact value.
 */
package com.lanrobex.office.powerpoint;

/**
 * A boxed float value.
 */
public class FloatValue implements PropertyValue {
    public final static FloatValue ZERO = new FloatValue(0.0f);
    private float value;

    public FloatValue(float value) {
        setValue(value);
    }

    @Override
    public boolean matches(PropertyValue value) {
        // Uses float ==, so NaN never matches, not even itself, while 0.0f and -0.0f do match.
        return value instanceof FloatValue && getValue() == ((FloatValue) value).getValue();
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Float(" + value + ")";
    }
}
