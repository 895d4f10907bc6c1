/*
 * Holds one required string attribute, val, and a child list, and writes them as an element in the
 * WordprocessingML main namespace. serialize opens the tag, writes val, lets each child write
 * itself in insertion order, and closes the tag. Unlike the variants that only print, this one
 * prints the failure to stderr and also rethrows it, so the caller sees the failure.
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
public class CT_JcTable extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    public String val;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        // Stores any member; isSupportedChild is not consulted.
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        // Throws NullPointerException for a null member and returns false for any other member.
        member.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String nodeName) {
        try {
            CT_JcTable src = (CT_JcTable) element;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // Attributes must follow startTag and come before any child. A null val throws here,
            // the start tag stays unclosed, and the error is passed on to the caller.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", src.val.toString());
            Iterator<OfficeElement> it = src.iterateMembers();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                // An exception that a child throws rather than catches reaches the catch below,
                // which rethrows it.
                child.serialize(child, serializer, child.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_JcTable");
            System.err.println(ex);
            // Wrapping in RuntimeException lets a checked exception from the serializer leave a
            // method that declares none; the two stderr lines are printed before it propagates.
            throw new RuntimeException(ex);
        }
    }
}
