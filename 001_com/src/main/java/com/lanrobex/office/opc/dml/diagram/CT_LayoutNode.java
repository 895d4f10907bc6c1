/*
 * Models a diagram layout node with four String attributes and an ordered list of children,
 * written as one XML element in the diagram namespace. Attributes are written unconditionally in a
 * fixed order, then the children follow in addMember order, each under its own tag name.
 * isAllowedChild admits CT_LayoutNode and CT_ForEach, so nodes and loops can nest to any depth,
 * and serialize recurses through them. Write failures are printed and rethrown as
 * RuntimeException.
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
public class CT_LayoutNode extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_LayoutNode() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    /**
     * The list matches CT_ForEach's accepted types except for one addition,
     * CT_LayoutVariablePropertySet.
     */
    public boolean isAllowedChild(OfficeElement child) {
        return CT_Algorithm.class.isInstance(child)
                || CT_Shape.class.isInstance(child)
                || CT_PresentationOf.class.isInstance(child)
                || CT_Constraints.class.isInstance(child)
                || CT_Rules.class.isInstance(child)
                || CT_LayoutVariablePropertySet.class.isInstance(child)
                || CT_ForEach.class.isInstance(child)
                || CT_LayoutNode.class.isInstance(child)
                || CT_Choose.class.isInstance(child)
                || CT_OfficeArtExtensionList.class.isInstance(child)
                ;
    }
    
    @Nullable
    public   String name   =ITypeFormatter.STRING.parse("");
    @Nullable
    public   String styleLbl   =ITypeFormatter.STRING.parse("");
    /**
     * chOrder starts from the formatter's parse of "b". It is a plain String, so any text assigned
     * is written unchecked.
     */
    @Nullable
    public   String chOrder  =ITypeFormatter.STRING.parse("b");
    @Nullable
    public   String moveWith  =ITypeFormatter.STRING.parse("");
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_LayoutNode layoutNode = (CT_LayoutNode) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            // A null in any of the four attributes throws here; the catch prints it and rethrows,
            // so enclosing nodes stop as well.
            xs.attribute("", "name", layoutNode.name.toString());
            xs.attribute("", "styleLbl", layoutNode.styleLbl.toString());
            xs.attribute("", "chOrder", layoutNode.chOrder.toString());
            xs.attribute("", "moveWith", layoutNode.moveWith.toString());
            
            Iterator<OfficeElement> memberIterator = layoutNode.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            System.err.println("CT_LayoutNode");
            System.err.println(e);
            // Wrapping in RuntimeException lets the error escape serialize, whose signature
            // declares no checked exceptions. Each enclosing CT_LayoutNode or CT_ForEach wraps it
            // once more.
            throw new RuntimeException(e);
        }
    }
    
}
