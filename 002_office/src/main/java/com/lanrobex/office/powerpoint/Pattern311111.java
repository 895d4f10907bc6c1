/*
 * Dash pattern {3, 1, 1, 1, 1, 1}, returned fresh on each call.
 */
package com.lanrobex.office.powerpoint;

class Pattern311111 extends com.lanrobex.office.powerpoint.ArrayPattern {
    @Override
    public int[] getPattern() {
        return new int[]{3, 1, 1, 1, 1, 1};
    }
}
