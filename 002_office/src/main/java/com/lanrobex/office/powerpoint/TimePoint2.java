/*
 * Reads a point whose x and y attributes are whole numbers.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLPoint (2-Dimensional Coordinate)
 */
public class TimePoint2 extends ElementHandler {
    public int xPos;
    public int yPos;

    @Override
    public void readAttributes(Attributes attrs) {
        // Both attributes are required integers: a missing one, or a value such as 1.5, makes
        // Integer.parseInt throw NumberFormatException.
        xPos = Integer.parseInt(attrs.getValue("x"));
        yPos = Integer.parseInt(attrs.getValue("y"));
    }

    @Override
    public ElementHandler readChild(String name) {
        // Children are never allowed.
        throw new RuntimeException("Element 'CT_TLPoint' sholdn't have child element '" + name + "'!");
    }
}
