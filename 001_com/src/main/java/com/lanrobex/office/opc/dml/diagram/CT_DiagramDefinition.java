/*
 * Models a diagram definition element that has three attributes and an ordered list of child
 * elements, and writes itself as one XML element in the diagram namespace. Children are appended
 * through addMember and emitted by serialize in insertion order, each under its own getTagName.
 * isAllowedChild is a separate type test over the permitted child classes, and addMember does not
 * call it, so anything added is written. Any exception during writing is printed to standard error
 * and not rethrown, which can leave a partly written element in the serializer.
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
public class CT_DiagramDefinition extends OfficeElement {
    
    private static final long serialVersionUID = -1L;
    
    @Nullable
    public String uniqueId = ITypeFormatter.STRING.parse("");
    @Nullable
    public String    minVer;
    @Nullable
    public String    defStyle  = ITypeFormatter.STRING.parse("");
    
    /**
     * Holds children in the order addMember received them, and serialize walks the list front to
     * back, so insertion order is output order.
     */
    @Nonnull
    private List<OfficeElement> members;
    
    public CT_DiagramDefinition() {
        members = new LinkedList<OfficeElement>();
    }
    
    public Iterator<OfficeElement> getMemberIterator() {
        return members.iterator();
    }
    
    public void addMember(OfficeElement member) {
        members.add(member);
    }
    
    /**
     * Returns true when the child is an instance of any listed class, subclasses included because
     * Class.isInstance is used; a null child yields false.
     */
    public boolean isAllowedChild(OfficeElement child) {
        return CT_Name.class.isInstance(child)
                || CT_Description.class.isInstance(child)
                || CT_Categories.class.isInstance(child)
                || CT_SampleData.class.isInstance(child)
                || CT_SampleData.class.isInstance(child)
                || CT_SampleData.class.isInstance(child)
                || CT_LayoutNode.class.isInstance(child)
                || CT_OfficeArtExtensionList.class.isInstance(child)
                ;
    }
    
    @Override
    public void serialize(OfficeElement element, XmlSerializer xs, String tagName) {
        try {
            CT_DiagramDefinition diagramDefinition = (CT_DiagramDefinition) element;
            xs.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
            // uniqueId and defStyle are written without a null check, so a null value throws
            // inside the try and ends in the catch below with the end tag never written.
            xs.attribute("", "uniqueId", diagramDefinition.uniqueId.toString());
            // minVer has no initializer, so it is written only when it has been set.
            if (diagramDefinition.minVer != null) {
                xs.attribute("", "minVer", diagramDefinition.minVer.toString());
            }
            xs.attribute("", "defStyle", diagramDefinition.defStyle.toString());
            
            Iterator<OfficeElement> memberIterator = diagramDefinition.getMemberIterator();
            while (memberIterator.hasNext()) {
                OfficeElement member = memberIterator.next();
                // Each child serializes itself, passing itself as the element argument along with
                // its own tag name, so the nesting of the output follows the member tree.
                member.serialize(member,xs, member.getTagName());
            }
            xs.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
        } catch (Exception e) {
            System.err.println("CT_DiagramDefinition");
            System.err.println(e);
        }
    }
    
}
