/*
 * Eleven color modes a shape can carry; builders default to Automatic.
 */
package com.lanrobex.office.powerpoint;

public enum ColorMode {

    Color,
    Automatic,
    Gray,
    LightGray,
    InverseGray,
    GrayAndWhite,
    BlackAndGray,
    BlackAndWhite,
    Black,
    White,
    Hidden;

}
