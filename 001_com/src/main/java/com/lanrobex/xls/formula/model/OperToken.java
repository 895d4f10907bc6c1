/*
 * Marker type for the items in a Calculator token list.
 */
package com.lanrobex.xls.formula.model;

public interface OperToken {
}
