/*
 * Holds the basic properties of a table cell as a list of child elements, such as widths, merges,
 * borders, shading, margins, text direction and vertical alignment. It writes them under one
 * WordprocessingML element with no attributes. Children write themselves recursively, in insertion
 * order. Exceptions reaching this method, including ones a child rethrows, are printed here and
 * not passed on.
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
public class CT_TcPrBase extends OfficeElement {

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
     * True when e is, or extends, any listed class, for example CT_TblWidth or CT_TcBorders from
     * this package. A null e throws NullPointerException.
     */
    public boolean accepts(OfficeElement e) {
        Class<?> cl1 = e.getClass();
        return CT_Cnf.class.isAssignableFrom(cl1) || CT_TblWidth.class.isAssignableFrom(cl1) || CT_DecimalNumber.class.isAssignableFrom(cl1) || CT_HMerge.class.isAssignableFrom(cl1) || CT_VMerge.class.isAssignableFrom(cl1) || CT_TcBorders.class.isAssignableFrom(cl1) || CT_Shd.class.isAssignableFrom(cl1) || CT_OnOff.class.isAssignableFrom(cl1) || CT_TcMar.class.isAssignableFrom(cl1) || CT_TextDirection.class.isAssignableFrom(cl1) || CT_OnOff.class.isAssignableFrom(cl1) || CT_VerticalJc.class.isAssignableFrom(cl1) || CT_OnOff.class.isAssignableFrom(cl1) || CT_Headers.class.isAssignableFrom(cl1);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            // An argument that is not a CT_TcPrBase fails this cast. The ClassCastException is
            // caught below and only printed, so nothing is written.
            CT_TcPrBase src = (CT_TcPrBase) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            System.err.println("CT_TcPrBase");
            System.err.println(ex);
        }
    }
}
