/*
 * Collects the non-visual children of a picture and writes them as one XML element in the
 * DrawingML picture namespace. There are two child types: drawing properties and picture
 * properties. Members are appended with addMember into one list, and serialize walks that list in
 * order between the start and end tags. isAcceptedChild is a separate type test and is not applied
 * on add.
 */
package com.lanrobex.office.opc.dml.picture;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualPictureProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PictureNonVisual extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * The order of addition is the output order. While the list is still empty, serialize writes
     * the start tag followed directly by the end tag.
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
        // Only two base types pass, and their subclasses count too. A null child fails with
        // NullPointerException.
        Class<? extends OfficeElement> childClass = child.getClass();
        boolean isAccepted = (CT_NonVisualDrawingProps.class.isAssignableFrom(childClass)
                || CT_NonVisualPictureProperties.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        try {
            // The cast uses the argument, not this, so one instance can write another. If the
            // argument is the wrong type, the failure is printed to standard error and swallowed,
            // like every other exception here.
            CT_PictureNonVisual obj = ((CT_PictureNonVisual) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/picture";
            serializer.startTag(namespace, elementName);

            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                // Children are not checked against isAcceptedChild at this point. Whatever was
                // added is written.
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            System.err.println("CT_PictureNonVisual");
            System.err.println(e);
        }
    }

}
