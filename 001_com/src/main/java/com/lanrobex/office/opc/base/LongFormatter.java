/*
 * Parses a signed decimal string into a Long; null, empty or out-of-range text such as
 * "9223372036854775808" throws NumberFormatException.
 */
package com.lanrobex.office.opc.base;

public class LongFormatter extends BaseFormatter {
    private static final long serialVersionUID = -6027087129427587792L;

    public Long parseLong(String string) {
        return Long.valueOf(string);
    }

    @Override
    public Object parse(String string) {
        return parseLong(string);
    }
}
