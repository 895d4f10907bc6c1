/*
 * Holds the non-visual children of a group and writes them as one element in the spreadsheet
 * drawing namespace. There are two child types: drawing properties and group drawing shape
 * properties. Children enter through addMember in order, and serialize emits them between its
 * start and end tags. isAcceptedChild is a separate type test that the add path does not run.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGroupDrawingShapeProps;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GroupShapeNonVisual extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Starts empty and allows duplicates. An empty list yields a start tag directly followed by
     * its end tag.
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
        // Only two base types pass, and their subclasses count too. A null child throws
        // NullPointerException.
        boolean isAccepted = (CT_NonVisualDrawingProps.class.isAssignableFrom(childClass)
                || CT_NonVisualGroupDrawingShapeProps.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        try {
            // A ClassCastException for the wrong argument type is printed to standard error and
            // swallowed, like every other exception in this block.
            CT_GroupShapeNonVisual obj = ((CT_GroupShapeNonVisual) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
            serializer.startTag(namespace, elementName);

            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            System.err.println("CT_GroupShapeNonVisual");
            System.err.println(e);
        }
    }

}
