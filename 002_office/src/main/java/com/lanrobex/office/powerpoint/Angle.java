/*
 * Holds an integer val attribute alongside the ColorTransform2 passed in at construction, which
 * parsing never changes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Angle extends ElementHandler
{
    public ColorTransform2 unit;
    public int value;
    
    public Angle(final ColorTransform2 unit) {
        this.unit = unit;
    }
    
    @Override
    public void parseAttributes(final Attributes attributes) {
        // val is required: null from getValue makes parseInt throw NumberFormatException;
        // "5400000" gives 5400000.
        this.value = Integer.parseInt(attributes.getValue("val"));
    }
    
    @Override
    public ElementHandler startChild(final String localName) {
        throw new RuntimeException("Element 'CT_Angle' sholdn't have child element '" + localName + "'!");
    }
}
