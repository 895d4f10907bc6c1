/*
 * Sorts the contents of a graphic-data element by its uri attribute: tables and charts go to
 * graphicElements as Table and RelIdElement handlers, everything else to children as
 * UnknownElement, so no child name is rejected.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class GraphicDataElement extends ElementHandler {
    public List children = new ArrayList();
    public List graphicElements = new ArrayList();
    public String uri;

    @Override
    public void parseAttributes(Attributes attributes) {
        String value = attributes.getValue("uri");
        if (value != null) {
            this.uri = new String(value);
        }
    }

    @Override
    public ElementHandler createChild(String childName) {
        // The match depends on uri, so parseAttributes must run before createChild; with the
        // attribute absent uri stays null and even tbl or chart fall into children.
        if ("tbl".equals(childName) && "http://schemas.openxmlformats.org/drawingml/2006/table".equals(this.uri)) {
            Table table = new Table();
            this.graphicElements.add(table);
            return table;
        } else if ("chart".equals(childName) && "http://schemas.openxmlformats.org/drawingml/2006/chart".equals(this.uri)) {
            RelIdElement relIdElement = new RelIdElement();
            this.graphicElements.add(relIdElement);
            return relIdElement;
        } else {
            UnknownElement n = new UnknownElement();
            this.children.add(n);
            return n;
        }
    }
}
