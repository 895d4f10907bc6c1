/*
 * Gathers cond children into conditions in document order; the list exists from construction, so
 * an element with no conditions yields an empty list rather than null.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * CT_TLTimeConditionList (Time Node Condition List)
 */
public class TimeConditionList extends ElementHandler {
    public List conditions;

    public TimeConditionList() {
        conditions = new ArrayList();
    }

    @Override
    public void readAttributes(Attributes attrs) {
    }

    @Override
    public ElementHandler readChild(String name) {
        // Each cond appends a new TimeCondition and returns it; anything else throws
        // RuntimeException.
        if ("cond".equals(name)) {
            TimeCondition condition = new TimeCondition();
            conditions.add(condition);
            return condition;
        } else {
            throw new RuntimeException("Element 'CT_TLTimeConditionList' sholdn't have child element '" + name + "'!");
        }
    }
}
