/*
 * Models an element whose content is only an ordered list of child elements, and writes it as XML.
 * serialize opens a tag in the WordprocessingML main namespace under the given name, lets each
 * child write itself in insertion order, and then closes the tag. isSupportedChild accepts
 * CT_Background and CT_DocParts instances, but addMember appends any member without consulting it.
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
public class CT_GlossaryDocument extends OfficeElement {
    private static final long serialVersionUID = -1;
    @Nonnull
    private List<OfficeElement> members = new LinkedList();

    public Iterator<OfficeElement> iterateMembers() {
        // The iterator is live over the list, so calling addMember while it is in use makes its
        // next step throw ConcurrentModificationException.
        return this.members.iterator();
    }

    public void addMember(OfficeElement member) {
        this.members.add(member);
    }

    public boolean isSupportedChild(OfficeElement member) {
        // isInstance returns false for null, so a null member is rejected; subclasses of either
        // type are accepted.
        return CT_Background.class.isInstance(member) ? true : CT_DocParts.class.isInstance(member);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer, String nodeName) {
        // Any failure, including an element that is not a CT_GlossaryDocument, is printed to stderr
        // and not rethrown, so the output can stop partway through the element.
        try {
            CT_GlossaryDocument src = (CT_GlossaryDocument) element;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            Iterator<OfficeElement> it = src.iterateMembers();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                // Each child is passed as both receiver and argument, so its own cast succeeds,
                // and it is written under the name its getTagName returns.
                child.serialize(child, serializer, child.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_GlossaryDocument");
            System.err.println(ex);
        }
    }
}
