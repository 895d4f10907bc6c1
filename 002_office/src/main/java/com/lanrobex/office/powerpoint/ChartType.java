package com.lanrobex.office.powerpoint;

/**
 * Possible chart types.
 */
public enum ChartType {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    Bar,
    Column,
}
