/*
 * Writes a WordprocessingML element whose only attribute is the required val string, copied as
 * stored with no check against allowed values. Members can still be appended and are written after
 * the attribute, though accepts rejects every type.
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
public class CT_TextDirection extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nonnull public String val;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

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
            // An argument of another type fails this cast before anything is written, and the
            // exception is then only printed.
            CT_TextDirection src = (CT_TextDirection) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // val must be set. If it is null, toString throws after the start tag is out, and the
            // catch prints and swallows the exception.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", src.val.toString());
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_TextDirection");
            System.err.println(ex);
        }
    }
}
