/*
 * Parses text into a Double with Double.valueOf, so "1e3" gives 1000.0; null throws
 * NullPointerException and malformed text throws NumberFormatException.
 */
package com.lanrobex.office.opc.base;

public class DoubleFormatter extends BaseFormatter {
    private static final long serialVersionUID = 7670784708203729716L;

    public Double parseDouble(String string) {
        return Double.valueOf(string);
    }

    @Override
    public Object parse(String string) {
        return parseDouble(string);
    }
}
