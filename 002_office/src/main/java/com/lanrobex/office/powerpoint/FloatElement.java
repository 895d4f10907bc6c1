/*
 * Parse handler for a leaf element whose text is a float; it ignores attributes and rejects any
 * child element with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class FloatElement extends ElementHandler implements TextAppendable {

    // Text + Attributes
    public float value;

    public FloatElement() {
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'floatType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void setText(String s) {
        // Float.parseFloat trims whitespace and does not throw on overflow: "3.4e39" becomes
        // Infinity, while non-numeric text throws NumberFormatException.
        value = Float.parseFloat(s);
    }
}
