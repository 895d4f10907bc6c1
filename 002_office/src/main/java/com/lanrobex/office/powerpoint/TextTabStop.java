/*
 * Reads a tab stop's pos and algn attributes into pos and alignment and rejects children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TextTabStop
 */
public class TextTabStop extends ElementHandler {

    public int pos;
    public String alignment;

    @Override
    public void readAttributes(Attributes attributes) {


        // Attributes are looked up by qualified name rather than by namespace and local name. pos
        // stays 0 when absent, and a non-integer value throws NumberFormatException.
        String vel = attributes.getValue("pos");
        if (vel != null) {
            this.pos = Integer.parseInt(vel);
        }


        vel = attributes.getValue("algn");
        if (vel != null) {
            this.alignment = new String(vel);


        }


    }

    @Override
    public ElementHandler createChild(String localName) {
        throw new RuntimeException("Element 'CT_TextTabStop' sholdn't have child element '" + localName + "'!");
    }

}
