/*
 * Represents an element with one string attribute, val, and a child list, and writes it as XML.
 * Output is a start tag in the WordprocessingML main namespace, then the val attribute, then each
 * child in insertion order, then the end tag. isSupportedChild rejects every non-null member.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Guid extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nullable
    public String val;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        // Appends without consulting isSupportedChild, so a member it would reject is still stored
        // and later written.
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        // getClass throws NullPointerException on a null member; every other member gets false.
        member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String nodeName) {
        try {
            CT_Guid src = (CT_Guid) element;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // A null val throws NullPointerException here. The catch below prints it and returns
            // normally, leaving the start tag open in the serializer.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", src.val.toString());
            Iterator<OfficeElement> it = src.iterateMembers();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, serializer, child.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_Guid");
            System.err.println(ex);
        }
    }
}
