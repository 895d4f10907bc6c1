/*
 * Adds no behavior: both constructors pass their arguments unchanged to the ShapeAtomRecord
 * superclass constructors.
 */
package com.lanrobex.office.powerpoint;

public class ShortPropertyEntry extends ShapeAtomRecord {
    public ShortPropertyEntry(short rh, int recordLength) {
        super(rh, recordLength);
    }

    public ShortPropertyEntry(short version, boolean instance, boolean fDeleted, int recordLength) {
        super(version, instance, fDeleted, recordLength);
    }
}
