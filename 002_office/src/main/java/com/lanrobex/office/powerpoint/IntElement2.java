/*
 * Parse handler for a leaf element whose text is an int; it ignores attributes and rejects any
 * child element with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class IntElement2 extends ElementHandler implements TextAppendable {

    // Text + Attributes
    public int value;

    public IntElement2() {
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'intType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void setText(String s) {
        // Integer.parseInt rejects whitespace and out-of-range text: "2147483648" throws
        // NumberFormatException, and value keeps its prior state.
        value = Integer.parseInt(s);
    }
}
