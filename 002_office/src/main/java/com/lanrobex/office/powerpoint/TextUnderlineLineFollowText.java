/*
 * Handles an element that has no content of its own: attributes are ignored, no fields exist, and
 * any child element raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TextUnderlineLineFollowText
 */
public class TextUnderlineLineFollowText extends ElementHandler {


    @Override
    public void readAttributes(Attributes attributes) {


    }

    @Override
    public ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'CT_TextUnderlineLineFollowText' sholdn't have child element '" + localName + "'!");
    }

}
