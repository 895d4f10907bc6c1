/*
 * Models one XML element that holds an ordered list of child elements and an optional count
 * attribute, and writes them out. Callers fill the list with addMember and can test a candidate
 * with isAcceptedChild, which passes only CT_Reviewed instances. serialize then writes the start
 * tag in the SpreadsheetML main namespace, the count attribute, each child in insertion order, and
 * the end tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ReviewedRevisions extends OfficeElement {
    private static final long serialVersionUID = -1L;
    @Nonnull
    private List<OfficeElement> members;
    @Nullable
    public Long count;

    public CT_ReviewedRevisions() {
        members = new LinkedList<OfficeElement>();
    }

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement obj) {
        members.add(obj);
    }

    public boolean isAcceptedChild(OfficeElement obj) {
        return (CT_Reviewed.class.isInstance(obj));
    }

    @Override
    public void serialize(OfficeElement self, XmlSerializer s, String qName) {
        try {
            CT_ReviewedRevisions obj = (CT_ReviewedRevisions) self;
            s.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
            // attributes
            s.attribute("", "count", obj.count.toString());
            // children
            Iterator<OfficeElement> it = obj.iterateMembers();
            while (it.hasNext()) {
                OfficeElement o = it.next();
                o.serialize(o, s, o.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", qName);
        } catch (Exception e) {
            // Any failure is printed to standard error and not rethrown, so serialize returns
            // normally to its caller.
            System.err.println("CT_ReviewedRevisions");
            System.err.println(e);
        }
    }
}
