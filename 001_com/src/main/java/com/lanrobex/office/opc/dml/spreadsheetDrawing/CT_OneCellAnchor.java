/*
 * Keeps the children of a one-cell anchor element in the spreadsheet drawing namespace and writes
 * them out as XML. The children are a marker, a size, a drawing object and related elements, all
 * held in one ordered list. serialize emits that list in order between the element's start and end
 * tags, without attributes. isAcceptedChild lists nine permitted types, but addMember does not
 * consult it.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_OneCellAnchor extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * serialize writes this list exactly as filled, without sorting or filtering, so callers
     * control the output order.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    public void addMember(OfficeElement element) {
        members.add(element);
    }

    // Whether the child is of a type this element may contain.
    public boolean isAcceptedChild(OfficeElement child) {
        Class<? extends OfficeElement> childClass = child.getClass();
        // Nine types pass, each tested with isAssignableFrom so subclasses count. This list
        // differs from CT_AbsoluteAnchor in accepting CT_Marker where that one accepts CT_Point2D.
        boolean isAccepted = (CT_Marker.class.isAssignableFrom(childClass)
                || CT_PositiveSize2D.class.isAssignableFrom(childClass)
                || CT_Shape.class.isAssignableFrom(childClass)
                || CT_GroupShape.class.isAssignableFrom(childClass)
                || CT_GraphicalObjectFrame.class.isAssignableFrom(childClass)
                || CT_Connector.class.isAssignableFrom(childClass)
                || CT_Picture.class.isAssignableFrom(childClass)
                || CT_Rel.class.isAssignableFrom(childClass)
                || CT_AnchorClientData.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        try {
            // The cast uses the argument. A failure here or in any child is printed to standard
            // error and swallowed, and this call then writes no end tag.
            CT_OneCellAnchor obj = ((CT_OneCellAnchor) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
            serializer.startTag(namespace, elementName);

            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            System.err.println("CT_OneCellAnchor");
            System.err.println(e);
        }
    }

}
