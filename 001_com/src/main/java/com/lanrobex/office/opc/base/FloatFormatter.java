/*
 * Parses text into a Float with Float.valueOf, so "2.5" gives 2.5f; null throws
 * NullPointerException and malformed text throws NumberFormatException.
 */
package com.lanrobex.office.opc.base;

public class FloatFormatter extends BaseFormatter {
    private static final long serialVersionUID = 3255235334140038066L;

    public Float parseFloat(String string) {
        return Float.valueOf(string);
    }

    @Override
    public Object parse(String string) {
        return parseFloat(string);
    }
}
