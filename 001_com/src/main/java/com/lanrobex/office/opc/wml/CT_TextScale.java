/*
 * Holds an optional scale value as a string and writes it as the val attribute of a
 * WordprocessingML element. No child type is accepted, but members added through addMember are
 * still written after the attribute, in insertion order.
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
public class CT_TextScale extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nullable public String val;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Always false. Calling getClass first means a null argument throws NullPointerException
     * instead of returning.
     */
    public boolean accepts(OfficeElement e) {
        e.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            // Anything but a CT_TextScale fails here, before the start tag is written, and the
            // catch below only prints it.
            CT_TextScale src = (CT_TextScale) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // val is written as a string exactly as stored. It is omitted when null and must precede
            // any child tag.
            if (src.val != null) {
                s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", src.val.toString());
            }
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            // Printed and swallowed, so a parent continues with its next child.
            System.err.println("CT_TextScale");
            System.err.println(ex);
        }
    }
}
