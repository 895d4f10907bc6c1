/*
 * Models a diagram loop element with eight String attributes and an ordered list of layout
 * children, written as one XML element in the diagram namespace. Every attribute has an
 * initializer and is written on each call in a fixed order before the children, which follow in
 * addMember order. isAllowedChild accepts CT_ForEach and CT_LayoutNode among others, so these
 * elements can nest recursively, and serialize descends through the whole tree. Unlike CT_Name or
 * CT_Direction, a failure here is printed and then rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ForEach extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_ForEach() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    public boolean isAllowedChild(OfficeElement child) {
        return CT_Algorithm.class.isInstance(child)
                || CT_Shape.class.isInstance(child)
                || CT_PresentationOf.class.isInstance(child)
                || CT_Constraints.class.isInstance(child)
                || CT_Rules.class.isInstance(child)
                || CT_ForEach.class.isInstance(child)
                || CT_LayoutNode.class.isInstance(child)
                || CT_Choose.class.isInstance(child)
                || CT_OfficeArtExtensionList.class.isInstance(child)
                ;
    }
    
    @Nullable
    public   String  name   =ITypeFormatter.STRING.parse("");
    @Nullable
    public   String  ref    =ITypeFormatter.STRING.parse("");
    @Nullable
    public   String  axis   =ITypeFormatter.STRING.parse("none");
    @Nullable
    public   String  ptType   =ITypeFormatter.STRING.parse("all");
    /**
     * hideLastTrans is a String rather than a Boolean, so any text assigned is written as is.
     */
    @Nullable
    public   String  hideLastTrans  =ITypeFormatter.STRING.parse("true");
    /**
     * st, cnt and step are kept as String, not Integer, so they are written verbatim from the
     * formatter's parse of "1", "0" and "1", or from whatever text is assigned. No numeric check
     * happens here.
     */
    @Nullable
    public   String  st    =ITypeFormatter.STRING.parse("1");
    @Nullable
    public   String  cnt  =ITypeFormatter.STRING.parse("0");
    @Nullable
    public   String  step =ITypeFormatter.STRING.parse("1");
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_ForEach forEach = (CT_ForEach) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            // All eight attributes are written unconditionally, so assigning null to any of them
            // throws here, before any child is written.
            xs.attribute("", "name", forEach.name.toString());
            xs.attribute("", "ref", forEach.ref.toString());
            xs.attribute("", "axis", forEach.axis.toString());
            xs.attribute("", "ptType", forEach.ptType.toString());
            xs.attribute("", "hideLastTrans", forEach.hideLastTrans.toString());
            xs.attribute("", "st", forEach.st.toString());
            xs.attribute("", "cnt", forEach.cnt.toString());
            xs.attribute("", "step", forEach.step.toString());
            
            Iterator<OfficeElement> memberIterator = forEach.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            System.err.println("CT_ForEach");
            System.err.println(e);
            // Rethrowing lets the failure propagate. A parent CT_ForEach or CT_LayoutNode catches
            // it, prints its own class name and rethrows again, so one error prints a pair of
            // lines for each enclosing loop or node level.
            throw new RuntimeException(e);
        }
    }
    
}
