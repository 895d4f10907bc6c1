/*
 * Holds one required string value and a child list, and writes them as one WordprocessingML
 * element through an XmlSerializer. CT_MailMerge's canContain accepts this type. serialize reads
 * its object argument, writes val, then each child in insertion order, then the end tag.
 * canContain rejects every non-null element.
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
public class CT_MailMergeDest
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    @Nonnull
    public String val;
    /**
     * Children kept in insertion order for serialize.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> iterateMembers() {
        return members.iterator();
    }

    public void addMember(OfficeElement o) {
        members.add(o);
    }

    public boolean canContain(OfficeElement e) {
        e.getClass(); // throws on null
        return false;
    }

    /**
     * val must be non-null. If it is null, the exception thrown after startTag is printed to
     * stderr and rethrown unchecked, so callers can detect this failure.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            // An object of another type fails this cast before any output, and the catch wraps and
            // rethrows it.
            CT_MailMergeDest temp = (CT_MailMergeDest) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
                    temp.val.toString());
            // Children follow the single attribute, since XmlSerializer accepts attributes only
            // before content.
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            System.err.println("CT_MailMergeDest");
            System.err.println(_ex);
            // Because this rethrows, a failure here ends CT_MailMerge's child loop when this
            // element is one of its children.
            throw new RuntimeException(_ex);
        }
    }

}
