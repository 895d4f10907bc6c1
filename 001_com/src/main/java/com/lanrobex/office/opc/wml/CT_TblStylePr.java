/*
 * Holds a table-style override tagged by a type string, with paragraph, run, table, row and cell
 * property elements as children. It writes them as one WordprocessingML element: the type
 * attribute first, then each child in the order it was added. Children write themselves
 * recursively, each with its own tag name.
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
public class CT_TblStylePr extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    @Nonnull public String type;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * True when e is, or extends, one of the five listed property classes. A null e throws
     * NullPointerException from getClass.
     */
    public boolean accepts(OfficeElement e) {
        Class<?> cl1 = e.getClass();
        return CT_PPrGeneral.class.isAssignableFrom(cl1) || CT_RPr.class.isAssignableFrom(cl1) || CT_TblPrBase.class.isAssignableFrom(cl1) || CT_TrPr.class.isAssignableFrom(cl1) || CT_TcPr.class.isAssignableFrom(cl1);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            CT_TblStylePr src = (CT_TblStylePr) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", src.type.toString());
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            // Any exception, including one from a null type, is printed here and not rethrown, so
            // a parent's serialization goes on past this element.
            System.err.println("CT_TblStylePr");
            System.err.println(ex);
        }
    }
}
