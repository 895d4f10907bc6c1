/*
 * Parse handler for a leaf element whose text is a long; it ignores attributes and rejects any
 * child element with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LongElement extends ElementHandler implements TextAppendable {

    // Text + Attributes
    public long value;

    public LongElement() {
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'longType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void setText(String s) {
        // Long.parseLong rejects whitespace and an "L" suffix, and "9223372036854775808" overflows
        // and throws NumberFormatException.
        value = Long.parseLong(s);
    }
}
