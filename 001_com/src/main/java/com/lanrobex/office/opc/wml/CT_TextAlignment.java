/*
 * Holds a single required val string and writes it as the val attribute of a WordprocessingML
 * element, followed by any members added. accepts never admits a child, so members appear only if
 * added through addMember directly.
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
public class CT_TextAlignment extends OfficeElement {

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

    /**
     * Always false. A null e still throws NullPointerException from getClass.
     */
    public boolean accepts(OfficeElement e) {
        e.getClass();
        return false;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            CT_TextAlignment src = (CT_TextAlignment) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            // A null val throws NullPointerException here, after the start tag is already written.
            // The catch below prints it and returns, leaving that tag open.
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", src.val.toString());
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_TextAlignment");
            System.err.println(ex);
        }
    }
}
