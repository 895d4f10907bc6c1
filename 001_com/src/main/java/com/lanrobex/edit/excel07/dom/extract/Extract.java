/*
 * Contract for extractors that copy one worksheet XML part into sheet entities.
 */
package com.lanrobex.edit.excel07.dom.extract;

public abstract interface Extract {
    public abstract String extract();
    public abstract String toString();
}
