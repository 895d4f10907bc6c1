/*
 * Holds a growing list of ElementProperties together with public start and end properties, a count
 * and start and end indices; the class itself only appends to and clears the list, and callers set
 * the other fields.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;

import java.util.ArrayList;

/**
 * a wrapper class to store a set of properties
 */
public class PropertyBuffer {
    public ArrayList<ElementProperties> properties;
    public ElementProperties startProperties;
    public ElementProperties endProperties;
    public int count;
    public int startIndex;
    public int endIndex;

    public PropertyBuffer() {
        properties = new ArrayList<ElementProperties>();
    }

    public void addProperties(ElementProperties p) {
        properties.add(p);
    }

    public void clearProperties() {
        properties.clear();
    }
}
