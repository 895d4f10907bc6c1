/*
 * Reads an animation template: an optional level and one time node list.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLTemplate (Animation Template)
 */
public class TimeTemplate extends ElementHandler {
    public long level = 0;
    public TimeNodeList timeNodeList;

    @Override
    public void readAttributes(Attributes attrs) {
        // lvl is parsed as a long, and level stays 0 when lvl is absent; non-numeric text throws
        // NumberFormatException.
        String val = attrs.getValue("lvl");
        if (val != null) {
            level = Long.parseLong(val);
        }
    }

    @Override
    public ElementHandler readChild(String name) {
        // Only tnLst is accepted, and a second one replaces the first.
        if ("tnLst".equals(name)) {
            timeNodeList = new TimeNodeList();
            return timeNodeList;
        } else {
            throw new RuntimeException("Element 'CT_TLTemplate' sholdn't have child element '" + name + "'!");
        }
    }
}
