/*
 * Reads a sequence time node: the concurrent, prevAc and nextAc attributes, its common time node
 * data, and separate condition lists for going back and going forward.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_TLTimeNodeSequence (Sequence Time Node)
 */
public class TimeNodeSequence extends ElementHandler {
    public boolean concurrent;
    public String prevAction;
    public String nextAction;
    public CommonTimeNodeData commonTimeNode;
    public TimeConditionList prevConditions;
    public TimeConditionList nextConditions;

    @Override
    public void readAttributes(Attributes attrs) {
        String val = attrs.getValue("concurrent");
        if (val != null) {
            // concurrent accepts true in any letter case, or 1. So 1 and TRUE give true, while 0
            // or yes give false, and the field stays false when the attribute is absent.
            concurrent = Boolean.parseBoolean(val) || "1".equals(val);
        }
        // prevAc and nextAc are kept as raw strings and stay null when absent.
        val = attrs.getValue("prevAc");
        if (val != null) {
            prevAction = new String(val);
        }
        val = attrs.getValue("nextAc");
        if (val != null) {
            nextAction = new String(val);
        }
    }

    @Override
    public ElementHandler readChild(String name) {
        ElementHandler result;
        // cTn, prevCondLst and nextCondLst each fill one field, replacing any earlier one; unknown
        // names throw RuntimeException.
        if ("cTn".equals(name)) {
            commonTimeNode = new CommonTimeNodeData();
            result = commonTimeNode;
        } else if ("prevCondLst".equals(name)) {
            prevConditions = new TimeConditionList();
            result = prevConditions;
        } else if ("nextCondLst".equals(name)) {
            nextConditions = new TimeConditionList();
            result = nextConditions;
        } else {
            throw new RuntimeException("Element 'CT_TLTimeNodeSequence' sholdn't have child element '" + name + "'!");
        }
        return result;
    }
}
