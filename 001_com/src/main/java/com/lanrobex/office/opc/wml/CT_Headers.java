/*
 * Serializes an element that has no attributes, only children, in the WordprocessingML main
 * namespace. The tag is opened, each stored child writes itself in insertion order, and the tag is
 * closed. isSupportedChild accepts CT_String instances, while addMember stores any member.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Headers extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        // False for null and for any type other than CT_String or its subclasses.
        return CT_String.class.isInstance(member);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String nodeName) {
        try {
            // An element of another type fails this cast. The exception is caught and printed, so
            // nothing is written for it.
            CT_Headers src = (CT_Headers) element;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            Iterator<OfficeElement> it = src.iterateMembers();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                // A child that catches its own failure returns normally, so the loop goes on to
                // the next child.
                child.serialize(child, serializer, child.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_Headers");
            // The method returns normally after printing, so the caller is not told that output
            // was cut short.
            System.err.println(ex);
        }
    }
}
