/*
 * Keeps an ordered list of children that canContain limits to unsigned-integer elements, and
 * writes them inside one chart-namespace element with no attributes.
 */
package com.lanrobex.office.opc.dml.chart;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CustSplit extends OfficeElement {
    private static final long serialVersionUID = -1;
    /**
     * Insertion order is preserved and is the order serialize writes.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> getMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement element) {
        this.members.add(element);
    }

    public boolean canContain(OfficeElement element) {
        boolean contained = false;
        // True only for a CT_UnsignedInt or subclass; false for null and every other type.
        contained = CT_UnsignedInt.class.isInstance(element);
        return contained;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
        try {
            // The cast holds on the normal path, where each parent passes the member as its own
            // element; a mismatch is caught below.
            CT_CustSplit split = (CT_CustSplit) element;
            serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
            Iterator iterator = split.getMembers();

            while (iterator.hasNext()) {
                OfficeElement member = (OfficeElement) iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }

            serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/chart", tagName);
        } catch (Exception e) {
            // Printed and swallowed; the caller cannot tell the element was not fully written.
            System.err.println("CT_CustSplit");
            System.err.println(e);
        }

    }
}
