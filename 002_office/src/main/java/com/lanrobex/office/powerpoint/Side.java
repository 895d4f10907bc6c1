/*
 * The four sides of a rectangular area.
 */
package com.lanrobex.office.powerpoint;

public enum Side
{
    Left,
    Top,
    Right,
    Bottom
}
