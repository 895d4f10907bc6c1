/*
 * A subtype of ElementTree that adds no methods of its own.
 */
package com.lanrobex.office.wio.docmodel;

public interface RangeTree extends ElementTree {
}
