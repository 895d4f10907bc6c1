/*
 * Groups border elements for a table cell and writes them inside one WordprocessingML element that
 * has no attributes of its own. Each member is written by its own serialize, with the tag name it
 * reports, so the order of addMember calls is the order in the output.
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
public class CT_TcBorders extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * Every clause tests CT_Border, so this is true exactly when e is a CT_Border or a subclass.
     * addMember appends without calling it.
     */
    public boolean accepts(OfficeElement e) {
        Class<?> cl1 = e.getClass();
        return CT_Border.class.isAssignableFrom(cl1) || CT_Border.class.isAssignableFrom(cl1) || CT_Border.class.isAssignableFrom(cl1) || CT_Border.class.isAssignableFrom(cl1) || CT_Border.class.isAssignableFrom(cl1) || CT_Border.class.isAssignableFrom(cl1) || CT_Border.class.isAssignableFrom(cl1) || CT_Border.class.isAssignableFrom(cl1) || CT_Border.class.isAssignableFrom(cl1) || CT_Border.class.isAssignableFrom(cl1);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            CT_TcBorders src = (CT_TcBorders) element;
            // With no members, only the start and end tags are written.
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            // Errors are printed and swallowed, so a parent keeps writing its later children.
            System.err.println("CT_TcBorders");
            System.err.println(ex);
        }
    }
}
