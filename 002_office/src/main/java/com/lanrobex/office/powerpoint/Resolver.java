/*
 * Maps a shape id, flags and instance to an int.
 */
package com.lanrobex.office.powerpoint;

public interface Resolver {
    int resolve(int shapeId, int shapeFlags, int instance);
}
