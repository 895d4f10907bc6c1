/*
 * Holds the cell property elements of a tracked cell-property change and writes them under one
 * WordprocessingML element with no attributes. It admits the same child classes as CT_TcPrBase,
 * plus CT_TrackChange and CT_CellMergeTrackChange. Children are written recursively in the order
 * they were added. Any failure is rethrown, not swallowed.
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
public class CT_TcPrInner extends OfficeElement {

    private static final long serialVersionUID = -1l;
    
    /**
     * Insertion order is output order. Nothing here limits which types are added.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement e) {
        members.add(e);
    }

    /**
     * True when e is, or extends, any listed class. The tests run left to right and stop at the
     * first match.
     */
    public boolean accepts(OfficeElement e) {
        Class<?> cl1 = e.getClass();
        return CT_Cnf.class.isAssignableFrom(cl1) || CT_TblWidth.class.isAssignableFrom(cl1) || CT_DecimalNumber.class.isAssignableFrom(cl1) || CT_HMerge.class.isAssignableFrom(cl1) || CT_VMerge.class.isAssignableFrom(cl1) || CT_TcBorders.class.isAssignableFrom(cl1) || CT_Shd.class.isAssignableFrom(cl1) || CT_OnOff.class.isAssignableFrom(cl1) || CT_TcMar.class.isAssignableFrom(cl1) || CT_TextDirection.class.isAssignableFrom(cl1) || CT_OnOff.class.isAssignableFrom(cl1) || CT_VerticalJc.class.isAssignableFrom(cl1) || CT_OnOff.class.isAssignableFrom(cl1) || CT_Headers.class.isAssignableFrom(cl1) || CT_TrackChange.class.isAssignableFrom(cl1) || CT_TrackChange.class.isAssignableFrom(cl1) || CT_CellMergeTrackChange.class.isAssignableFrom(cl1);
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer s, String nodeName) {
        try {
            // When called from CT_TcPrChange, the argument is the child itself, so this cast
            // succeeds. Any other type raises ClassCastException, which is wrapped and rethrown
            // below.
            CT_TcPrInner src = (CT_TcPrInner) element;
            s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
            Iterator<OfficeElement> it = src.memberIterator();
            while (it.hasNext()) {
                OfficeElement child = it.next();
                child.serialize(child, s, child.getTagName());
            }
            s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", nodeName);
        } catch (Exception ex) {
            // Exceptions are printed with this class name and rethrown unchecked, so the caller
            // is told that the output is incomplete.
            System.err.println("CT_TcPrInner");
            System.err.println(ex);
            throw new RuntimeException(ex);
        }
    }
}
