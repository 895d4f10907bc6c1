/*
 * Models an attribute-less diagram element that groups layout variable children and writes them in
 * addMember order inside one XML element in the diagram namespace. isAllowedChild lists nine
 * accepted child types. Two of them, CT_Direction and CT_HierBranchStyle, reject all children of
 * their own. This element is itself accepted by CT_LayoutNode and CT_ElemPropSet. Failures are
 * printed to standard error and not rethrown.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_LayoutVariablePropertySet extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_LayoutVariablePropertySet() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    public boolean isAllowedChild(OfficeElement child) {
        // Class.isInstance admits subclasses of these types and returns false for null.
        return CT_OrgChart.class.isInstance(child)
                || CT_ChildMax.class.isInstance(child)
                || CT_ChildPref.class.isInstance(child)
                || CT_BulletEnabled.class.isInstance(child)
                || CT_Direction.class.isInstance(child)
                || CT_HierBranchStyle.class.isInstance(child)
                || CT_AnimOne.class.isInstance(child)
                || CT_AnimLvl.class.isInstance(child)
                || CT_ResizeHandles.class.isInstance(child)
                ;
    }
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_LayoutVariablePropertySet layoutVariablePropertySet = (CT_LayoutVariablePropertySet) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            
            Iterator<OfficeElement> memberIterator = layoutVariablePropertySet.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                // Each variable child writes its own attributes. For CT_Direction and
                // CT_HierBranchStyle children, a failure is caught inside the child, so this loop
                // continues with the next member.
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            System.err.println("CT_LayoutVariablePropertySet");
            System.err.println(e);
        }
    }
    
}
