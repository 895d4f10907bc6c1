/*
 * An integer property whose valueOf returns the shared ZERO for 0 and a new instance for any other
 * value.
 */
package com.lanrobex.office.powerpoint;

public class IntValue2 extends IntegerValue {

    public static final IntValue2 ZERO = new IntValue2(0);

    public static IntValue2 valueOf(int value) {
        return value == 0 ? ZERO : new IntValue2(value);
    }

    public IntValue2(int value) {
        super(value);
    }
}
