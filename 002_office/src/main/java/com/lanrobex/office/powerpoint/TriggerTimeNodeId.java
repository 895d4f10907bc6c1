/*
 * Reads a trigger that points at another time node by its numeric id.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLTriggerTimeNodeID (Trigger Time Node ID)
 */
public class TriggerTimeNodeId extends ElementHandler {
    public long nodeId;

    @Override
    public void readAttributes(Attributes attrs) {
        // val is required and parsed as a long, so a missing or non-numeric value throws
        // NumberFormatException.
        String val = attrs.getValue("val");
        nodeId = Long.parseLong(val);
    }

    @Override
    public ElementHandler readChild(String name) {
        throw new RuntimeException("Element 'CT_TLTriggerTimeNodeID' sholdn't have child element '" + name + "'!");
    }
}
