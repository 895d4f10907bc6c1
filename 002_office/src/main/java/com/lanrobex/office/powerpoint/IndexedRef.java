/*
 * Pairs a prefixed reference with an int index, as created by ShapeBuilder2.
 */
package com.lanrobex.office.powerpoint;

public class IndexedRef {

    private PrefixedId ref;

    private int index;

    public IndexedRef(PrefixedId ref, int index) {
        this.ref = ref;
        this.index = index;
    }

}
