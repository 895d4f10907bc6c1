/*
 * Reads a three-dimensional vector's dx, dy and dz attributes into three long fields and rejects
 * children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_Vector3D
 */
public class Vector3D extends ElementHandler {

    public long deltaX;
    public long deltaZ;
    public long deltaY;

    @Override
    public void readAttributes(Attributes attributes) {

        String val;

        // All three values are required. A missing or non-integer value throws
        // NumberFormatException from Long.parseLong, and any fields after the failing one stay
        // unset.
        val = attributes.getValue("dx");
        this.deltaX = Long.parseLong(val);

        val = attributes.getValue("dy");
        this.deltaY = Long.parseLong(val);

        val = attributes.getValue("dz");
        this.deltaZ = Long.parseLong(val);
    }

    @Override
    public ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'CT_Vector3D' sholdn't have child element '" + localName + "'!");
    }

}
