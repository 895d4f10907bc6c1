/*
 * Turns a string into a Boolean: "true" in any letter case, or exactly "1", gives true, and
 * anything else gives false, null included.
 */
package com.lanrobex.office.opc.base;

public class BooleanFormatter extends BaseFormatter {

    private static final long serialVersionUID = 5136554246778616806L;

    public Boolean parseBoolean(String string) {
        if ("true".equalsIgnoreCase(string)
                || "1".equals(string))
            return true;
        return false;
    }

    @Override
    public Object parse(String string) {
        return parseBoolean(string);
    }

}
