package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Parse handler for a leaf element whose text is a short; it ignores attributes and rejects any
 * child element with a RuntimeException.
 */
public class ShortElement extends ElementHandler implements TextAppendable {

    // Text + Attributes
    public short value;

    public ShortElement() {
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public com.lanrobex.office.powerpoint.ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'shortType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void setText(String s) {
        // "32768" exceeds Short.MAX_VALUE 32767, so Short.parseShort throws NumberFormatException
        // and value keeps its prior state.
        value = Short.parseShort(s);
    }
}
