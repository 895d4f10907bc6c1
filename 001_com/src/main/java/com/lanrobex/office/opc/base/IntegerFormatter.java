/*
 * Parses a signed decimal string into an Integer; null, empty or out-of-range text such as
 * "2147483648" throws NumberFormatException.
 */
package com.lanrobex.office.opc.base;

public class IntegerFormatter extends BaseFormatter {
    private static final long serialVersionUID = -1767514981907067442L;

    public Integer parseInteger(String string) {
        return Integer.valueOf(string);
    }

    @Override
    public Object parse(String string) {
        return parseInteger(string);
    }
}
