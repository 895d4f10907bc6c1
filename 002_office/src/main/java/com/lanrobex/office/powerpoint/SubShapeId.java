/*
 * Reads an element that carries only a required spid attribute and has no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLSubShapeId (Sub-Shape Target Element)
 */
public class SubShapeId extends ElementHandler {
    public String shapeId;

    @Override
    public void readAttributes(Attributes attrs) {
        // A missing spid yields null and makes new String throw NullPointerException.
        String val = attrs.getValue("spid");
        shapeId = new String(val);
    }

    @Override
    public ElementHandler readChild(String name) {
        // Any child element at all throws RuntimeException.
        throw new RuntimeException("Element 'CT_TLSubShapeId' sholdn't have child element '" + name + "'!");
    }
}
