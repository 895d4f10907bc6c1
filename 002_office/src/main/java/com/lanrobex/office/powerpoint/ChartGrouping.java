/*
 * Lists the four ways chart series can be grouped or stacked.
 */
package com.lanrobex.office.powerpoint;

public enum ChartGrouping {
    PercentStacked, Clustered, Standard, Stacked,
}
