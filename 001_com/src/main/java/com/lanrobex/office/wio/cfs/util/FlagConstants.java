/*
 * Declares power-of-two bit values; FLAG_8_ALT and FLAG_8 both equal 8.
 */
package com.lanrobex.office.wio.cfs.util;

public interface FlagConstants {
    int FLAG_1 = 1;
    int FLAG_2 = 2;
    int FLAG_4 = 4;
    int FLAG_8_ALT = 8;
    int FLAG_8 = 8;
}
