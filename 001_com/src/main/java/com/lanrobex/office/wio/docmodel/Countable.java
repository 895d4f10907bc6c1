/*
 * Declares a single size query for anything with countable items.
 */
package com.lanrobex.office.wio.docmodel;

public interface Countable {
    int size();
}
