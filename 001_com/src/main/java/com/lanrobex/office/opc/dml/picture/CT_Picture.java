/*
 * Holds the children of a picture element and writes them out as XML in the DrawingML picture
 * namespace. Callers append children with addMember. isAcceptedChild is a separate type test they
 * may run first. serialize then writes one start tag, each member in the order it was added, and
 * the end tag.
 */
package com.lanrobex.office.opc.dml.picture;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_BlipFillProperties;
import com.lanrobex.office.opc.dml.CT_ShapeProperties;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.concurrent.NotThreadSafe;
import javax.annotation.Nonnull;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Picture extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * The list keeps insertion order and allows duplicates. serialize reads it front to back, so
     * the order of addMember calls is the order of the child tags.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> memberIterator() {
        return members.iterator();
    }

    /**
     * This does not call isAcceptedChild, so any element can enter the list, including null.
     */
    public void addMember(OfficeElement element) {
        members.add(element);
    }

    // Whether the child is of a type this element may contain.
    public boolean isAcceptedChild(OfficeElement child) {
        // isAssignableFrom also admits subclasses of the three listed types. A null child throws
        // NullPointerException here.
        Class<? extends OfficeElement> childClass = child.getClass();
        boolean isAccepted = (CT_PictureNonVisual.class.isAssignableFrom(childClass)
                || CT_BlipFillProperties.class.isAssignableFrom(childClass)
                || CT_ShapeProperties.class.isAssignableFrom(childClass));

        return isAccepted;
    }

    @Override
    public void serialize(OfficeElement element, XmlSerializer serializer,
            String elementName) {
        // Any exception is printed to standard error and not rethrown, so the caller carries on.
        // This includes a ClassCastException when element is not a CT_Picture.
        try {
            CT_Picture obj = ((CT_Picture) element);
            String namespace = "http://schemas.openxmlformats.org/drawingml/2006/picture";
            serializer.startTag(namespace, elementName);

            Iterator<OfficeElement> iter = obj.memberIterator();
            while (iter.hasNext()) {
                OfficeElement c = iter.next();
                // Each child writes itself, nested inside the open tag, under the name returned by
                // its own getTagName.
                c.serialize(c, serializer, c.getTagName());
            }

            serializer.endTag(namespace, elementName);
        } catch (Exception e) {
            System.err.println("CT_Picture");
            System.err.println(e);
        }
    }

}
