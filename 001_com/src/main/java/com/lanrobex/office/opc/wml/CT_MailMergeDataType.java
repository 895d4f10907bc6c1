/*
 * Holds one required string value and a child list, and writes them as one WordprocessingML
 * element through an XmlSerializer. CT_MailMerge's canContain accepts this type as a child.
 * serialize reads its object argument, writes val, then children in insertion order, then the end
 * tag.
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
public class CT_MailMergeDataType
        extends OfficeElement {

    private static final long serialVersionUID = -1L;
    @Nonnull
    public String val;
    /**
     * Children in insertion order; canContain rejects every non-null element.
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

    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            CT_MailMergeDataType temp = (CT_MailMergeDataType) object;
            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
            // val is written as stored; a null val throws here, after the start tag.
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val",
                    temp.val.toString());
            Iterator<OfficeElement> it = temp.iterateMembers();
            while (it.hasNext()) {
                OfficeElement elem = it.next();
                elem.serialize(elem, serializer, elem.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception _ex) {
            System.err.println("CT_MailMergeDataType");
            // Not rethrown, so when CT_MailMerge writes this as a child, its loop goes on to the
            // next child.
            System.err.println(_ex);
        }
    }

}
