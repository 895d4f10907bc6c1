/*
 * A SizedRecord subclass that adds nothing; its constructor passes the id and length up unchanged.
 */
package com.lanrobex.office.powerpoint;

public class IntPairRecord extends SizedRecord {
    public IntPairRecord(int id, int length) {
        super(id, length);
    }
}
