package com.lanrobex.office.powerpoint;

/**
 * Fill mode for PathData
 */
public enum FillMode {
    /**
     * PathData uses Norm when no fill is set.
     */
    None, Norm, Lighten, LightenLess, Darken, DarkenLess
}
