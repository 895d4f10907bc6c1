/*
 * Parses a signed decimal string into a Short; null, empty or out-of-range text such as "32768"
 * throws NumberFormatException.
 */
package com.lanrobex.office.opc.base;

public class ShortFormatter extends BaseFormatter {
    private static final long serialVersionUID = 1903254470512519777L;

    public Short parseShort(String string) {
        return Short.valueOf(string);
    }

    @Override
    public Object parse(String string) {
        return parseShort(string);
    }
}
