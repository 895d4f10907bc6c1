/*
 * Reads a runtime trigger whose only content is the required val attribute, kept as text.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLTriggerRuntimeNode (Runtime Trigger Node)
 */
public class TriggerRuntimeNode extends ElementHandler {
    public String value;

    @Override
    public void readAttributes(Attributes attrs) {
        // A missing val makes new String throw NullPointerException.
        String val = attrs.getValue("val");
        value = new String(val);
    }

    @Override
    public ElementHandler readChild(String name) {
        throw new RuntimeException("Element 'CT_TLTriggerRuntimeNode' sholdn't have child element '" + name + "'!");
    }
}
