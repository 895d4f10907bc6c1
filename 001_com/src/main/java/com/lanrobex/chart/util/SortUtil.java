/*
 * Declares no members, so it holds no sorting or other behavior.
 */
package com.lanrobex.chart.util;

public class SortUtil {
}
