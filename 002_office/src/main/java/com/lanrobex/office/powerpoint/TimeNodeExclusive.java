/*
 * Reads an exclusive time node whose only content is one cTn child of common time node data; it
 * has no attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLTimeNodeExclusive (Exclusive Time Node)
 */
public class TimeNodeExclusive extends ElementHandler {
    public CommonTimeNodeData commonTimeNode;

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler readChild(String name) {
        // A repeated cTn replaces the earlier one, and any other child throws RuntimeException.
        if ("cTn".equals(name)) {
            commonTimeNode = new CommonTimeNodeData();
            return commonTimeNode;
        } else {
            throw new RuntimeException("Element 'CT_TLTimeNodeExclusive' sholdn't have child element '" + name + "'!");
        }
    }
}
