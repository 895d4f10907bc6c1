/*
 * Kinds of tick marks on an axis, including None.
 */
package com.lanrobex.office.powerpoint;

public enum TickMark
{
    None,
    Cross,
    In,
    Out
}
