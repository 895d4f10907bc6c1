/*
 * Models an element with a single val attribute and an ordered child list, written through an
 * XmlPull serializer as start tag, val, children in insertion order, then end tag. Unlike CT_Ind,
 * a failure while writing is printed and then rethrown to the caller.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_Jc extends OfficeElement {
    private static final long serialVersionUID = -1L;
    public String val;
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> memberIterator() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement child) {
        members.add(child);
    }

    /**
     * Returns false for any non-null element. A null argument throws NullPointerException from
     * getClass.
     */
    public boolean canContain(OfficeElement oe) {
        oe.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement e, XmlSerializer xs, String tagName) {
        try {
            com.lanrobex.office.opc.wml.CT_Jc temp =
                    (com.lanrobex.office.opc.wml.CT_Jc) e;
            xs.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    tagName);
            // val is written unconditionally. If it is null, toString throws NullPointerException,
            // which the catch below prints and wraps.
            xs.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    "val", temp.val.toString());
            java.util.Iterator<OfficeElement> memberIterator =
                    temp.memberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement tempChild = memberIterator.next();
                tempChild.serialize(tempChild, xs, tempChild.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                    tagName);
        } catch (Exception ex) {
            System.err.println("CT_Jc");
            System.err.println(ex);
            // Wrapping in RuntimeException lets the caller stop, although the serializer may
            // already hold a start tag without its end tag.
            throw new RuntimeException(ex);
        }
    }
}
