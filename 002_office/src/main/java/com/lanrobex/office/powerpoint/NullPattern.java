/*
 * Dash pattern whose array is null; it backs ArrayPattern.NULL_PATTERN.
 */
package com.lanrobex.office.powerpoint;

class NullPattern extends com.lanrobex.office.powerpoint.ArrayPattern {
    @Override
    public int[] getPattern() {
        return null;
    }
}
