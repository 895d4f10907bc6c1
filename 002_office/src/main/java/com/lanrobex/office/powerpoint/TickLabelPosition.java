/*
 * Placement choices for axis tick labels, including None.
 */
package com.lanrobex.office.powerpoint;

public enum TickLabelPosition
{
    None,
    NextTo,
    High,
    Low
}
