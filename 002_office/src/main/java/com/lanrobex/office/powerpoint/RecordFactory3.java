/*
 * Builds a Record2 from a byte array at a given offset.
 */
package com.lanrobex.office.powerpoint;

public interface RecordFactory3 {

    Record2 create(byte[] data, int offset);

}
