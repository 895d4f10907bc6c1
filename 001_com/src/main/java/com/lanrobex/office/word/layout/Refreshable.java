/*
 * Contract for objects whose state can be recomputed on demand.
 */
package com.lanrobex.office.word.layout;

public interface Refreshable {
    void refresh();
}
