/*
 * Represents a group of drawing objects in the spreadsheet drawing namespace and writes it out as
 * XML. It accepts group properties plus shapes, frames, connectors, pictures and further groups as
 * children, so groups can nest to any depth. serialize writes its own tag and then each child in
 * insertion order, which recurses into nested groups. Any failure is printed and rethrown, so it
 * travels up through every enclosing group.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GroupShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShape extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Order of addition is the output order. Nested CT_GroupShape members are stored here like any
     * other child.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    /**
     * This adds without consulting isAcceptedChild, so the caller is responsible for the child
     * types.
     */
    public void addMember(OfficeElement element) {
        members.add(element);
    }

    // Whether the child is of a type this element may contain.
    public boolean isAcceptedChild(OfficeElement child) {
        Class<? extends OfficeElement> childClass = child.getClass();
        // CT_GroupShape itself is accepted, which is what allows nesting. Each nesting level costs
        // one serialize call frame on the stack.
        boolean isAccepted = (CT_GroupShapeNonVisual.class.isAssignableFrom(childClass)
                || CT_GroupShapeProperties.class.isAssignableFrom(childClass)
                || CT_Shape.class.isAssignableFrom(childClass)
                || CT_GroupShape.class.isAssignableFrom(childClass)
                || CT_GraphicalObjectFrame.class.isAssignableFrom(childClass)
                || CT_Connector.class.isAssignableFrom(childClass)
                || CT_Picture.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        try {
            // Exceptions, a failed cast included, are printed to standard error and rethrown unchecked.
            CT_GroupShape obj = ((CT_GroupShape) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
            serializer.startTag(namespace, elementName);

            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                // A failure inside a nested group is caught at each enclosing level. For example,
                // in a group inside a group, the inner level prints and wraps the error, then the
                // outer level prints it again and wraps the first RuntimeException.
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            System.err.println("CT_GroupShape");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }

}
