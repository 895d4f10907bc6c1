/*
 * Parse handler for a leaf element whose text is a double; it ignores attributes and rejects any
 * child element with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DoubleElement2 extends ElementHandler implements TextAppendable {

    // Text + Attributes
    public double value;

    public DoubleElement2() {
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'doubleType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void setText(String s) {
        // Double.parseDouble trims surrounding whitespace and accepts "1e3" or "NaN"; other text
        // throws NumberFormatException and value keeps its prior state.
        value = Double.parseDouble(s);
    }
}
