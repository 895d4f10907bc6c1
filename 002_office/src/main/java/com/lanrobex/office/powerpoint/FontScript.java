package com.lanrobex.office.powerpoint;

/**
 * Script class used to choose a font.
 */
public enum FontScript {

    LATIN,
    EAST_ASIAN,
    COMPLEX_SCRIPT,
    Symbol;

}
