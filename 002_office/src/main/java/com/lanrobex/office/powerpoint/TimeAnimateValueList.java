/*
 * Collects every tav child into values in document order; the list is created in the constructor,
 * so it is empty, never null, when there are none.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * CT_TLTimeAnimateValueList (Animation Time Node Animate List)
 */
public class TimeAnimateValueList extends ElementHandler {
    public List values;

    public TimeAnimateValueList() {
        values = new ArrayList();
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler readChild(String name) {
        // Each tav appends a new TimeAnimateValue before returning it, so repeats are all kept;
        // other names throw RuntimeException.
        if ("tav".equals(name)) {
            TimeAnimateValue value = new TimeAnimateValue();
            values.add(value);
            return value;
        } else {
            throw new RuntimeException("Element 'CT_TLTimeAnimateValueList' sholdn't have child element '" + name + "'!");
        }
    }
}
