/*
 * Holds three public int constants with the values zero, one and two.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class PropertyConstants {
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
}
