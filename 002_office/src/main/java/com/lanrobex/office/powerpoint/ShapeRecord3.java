/*
 * Passes type and length to ShapeAtomRecord with both flags false.
 */
package com.lanrobex.office.powerpoint;

public class ShapeRecord3 extends ShapeAtomRecord {
    public ShapeRecord3(short type, int length) {
        super(type, false, false, length);
    }
}
