/*
 * Models a list element that groups diagram definition headers and writes them inside one XML
 * element in the diagram namespace, with no attributes of its own. Children are appended with
 * addMember and emitted in insertion order. isAllowedChild accepts only CT_DiagramDefinitionHeader
 * instances, while addMember itself accepts anything. An empty list yields an element with no
 * content.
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
public class CT_DiagramDefinitionHeaderLst extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_DiagramDefinitionHeaderLst() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    /**
     * Class.isInstance also admits subclasses of CT_DiagramDefinitionHeader and returns false for
     * null.
     */
    public boolean isAllowedChild(OfficeElement child) {
        return CT_DiagramDefinitionHeader.class.isInstance(child)
                ;
    }
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_DiagramDefinitionHeaderLst diagramDefinitionHeaderLst = (CT_DiagramDefinitionHeaderLst) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            
            Iterator<OfficeElement> memberIterator = diagramDefinitionHeaderLst.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                // Each header writes its own start and end tags. A CT_DiagramDefinitionHeader
                // child catches and prints its own failures and then returns, so this loop moves
                // on to the next one.
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            System.err.println("CT_DiagramDefinitionHeaderLst");
            System.err.println(e);
        }
    }
    
}
