/*
 * Holds the text content of a GUID-typed element; it reads no attributes and rejects children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * ST_GuidType
 */
public class GuidType extends ElementHandler implements TextAppendable {

    public String text;

    @Override
    public void readAttributes(Attributes attributes) {


    }

    @Override
    public ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'ST_GuidType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public void appendText(String text) {
        // This replaces rather than appends, so if text arrives in several calls only the last
        // piece is kept.
        this.text = text;
    }

}
