/*
 * Carries one required string, val, and writes it as an attribute on a WordprocessingML element,
 * then writes any appended members in order. Since accepts returns false for every type, anything
 * in the members list got there through addMember alone.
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
public class CT_TextEffect extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nonnull public String val;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * The iterator runs over the live list. Adding a member while it is in use makes its next call
     * throw ConcurrentModificationException.
     */
    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement e) {
        members.add(e);
    }

    public boolean accepts(OfficeElement e) {
        e.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            CT_TextEffect src = (CT_TextEffect) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", src.val.toString());
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            // Errors go only to standard error, so the caller cannot tell that this element is
            // incomplete.
            System.err.println("CT_TextEffect");
            System.err.println(ex);
        }
    }
}
