/*
 * Reads an element's size, height, width and units attributes into public fields and rejects every
 * child element.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

public class ActiveArea extends ElementHandler {

    public BigDecimal width;
    public BigDecimal height;
    public String size;
    public String units;

    @Override
    public void readAttributes(Attributes attributes) {


        // Attributes are looked up with an empty namespace; a missing one leaves its field null.
        String vel = attributes.getValue("", "size");
        if (vel != null) {
            this.size = new String(vel);


        }


        vel = attributes.getValue("", "height");
        if (vel != null) {
            // The value is parsed as a double, so "2" is stored as 2.0 because BigDecimal.valueOf
            // goes through Double.toString. Text that is not a number throws
            // NumberFormatException.
            this.height = BigDecimal.valueOf(Double.parseDouble(vel));
        }


        vel = attributes.getValue("", "width");
        if (vel != null) {
            this.width = BigDecimal.valueOf(Double.parseDouble(vel));
        }


        vel = attributes.getValue("", "units");
        if (vel != null) {
            this.units = new String(vel);


        }


    }

    @Override
    public ElementHandler createChild(String namespaceUri, String localName) {
        throw new RuntimeException("Element 'ActiveAreaType' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementHandler createChild(String localName) {
        // This delegates with a null namespace, so this overload throws too.
        return createChild(null, localName);
    }

}
