/*
 * Collects the non-visual children of a graphic frame and writes them as one element in the
 * spreadsheet drawing namespace. There are two child types: drawing properties and graphic-frame
 * properties. Children are appended in order with addMember. serialize writes them between a start
 * and an end tag and adds no attributes. isAcceptedChild is a separate check that the add path
 * does not run.
 */
package com.lanrobex.office.opc.dml.spreadsheetDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicalObjectFrameNonVisual extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * The list is filled only through addMember and read only through memberIterator. Its
     * iteration order is the output order.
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
        // Two types pass, and their subclasses also count. A null child fails with
        // NullPointerException.
        Class<? extends OfficeElement> childClass = child.getClass();
        boolean isAccepted = (CT_NonVisualDrawingProps.class.isAssignableFrom(childClass)
                || CT_NonVisualGraphicFrameProperties.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        try {
            // The cast uses the argument rather than this. A wrong type or any later failure is
            // printed to standard error and swallowed, so serialization continues in the caller.
            CT_GraphicalObjectFrameNonVisual obj = ((CT_GraphicalObjectFrameNonVisual) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
            serializer.startTag(namespace, elementName);

            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            System.err.println("CT_GraphicalObjectFrameNonVisual");
            System.err.println(e);
        }
    }

}
