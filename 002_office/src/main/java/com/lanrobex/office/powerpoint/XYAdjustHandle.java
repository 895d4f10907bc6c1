/*
 * Reads a two-dimensional adjust handle: the gdRefX and gdRefY attributes and the min and max
 * bounds for each axis, plus its position as a pos child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Handle Adjust Value (2-D)
 */
public class XYAdjustHandle extends ElementHandler {

    public AdjPoint2D pos;
    public String gdRefX;
    public String minX;
    public String maxX;
    public String gdRefY;
    public String minY;
    public String maxY;

    @Override
    public void readAttributes(Attributes attributes) {


        // All six attributes are optional and are kept as raw strings, null when absent. Nothing
        // here parses them or checks that a min lies below its max.
        String vel = attributes.getValue("gdRefX");
        if (vel != null) {
            this.gdRefX = new String(vel);


        }


        vel = attributes.getValue("minX");
        if (vel != null) {
            this.minX = new String(vel);


        }


        vel = attributes.getValue("maxX");
        if (vel != null) {
            this.maxX = new String(vel);


        }


        vel = attributes.getValue("gdRefY");
        if (vel != null) {
            this.gdRefY = new String(vel);


        }


        vel = attributes.getValue("minY");
        if (vel != null) {
            this.minY = new String(vel);


        }


        vel = attributes.getValue("maxY");
        if (vel != null) {
            this.maxY = new String(vel);


        }


    }

    @Override
    public ElementHandler createChild(String localName) {
        // Only pos is accepted; it is stored as a new AdjPoint2D before being returned for
        // filling, and any other child throws.
        if ("pos".equals(localName)) {
            this.pos = new AdjPoint2D();
            return pos;
        }

        throw new RuntimeException("Element 'CT_XYAdjustHandle' sholdn't have child element '" + localName + "'!");
    }

}
