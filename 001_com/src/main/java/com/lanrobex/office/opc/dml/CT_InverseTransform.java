/*
 * Writes a DrawingML inverse color transform, an element with no attributes. serialize opens the
 * tag and has every object in members serialize itself under its own tag name, in insertion order.
 * It then closes the tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_InverseTransform extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    /**
     * Child list for serialize; it starts empty, so a fresh instance writes just the open and
     * close tag.
     */
    private List<OfficeElement> members;

    public CT_InverseTransform() {

        members = new LinkedList<OfficeElement>();

    }

    /**
     * Hands out the live list's iterator, so remove() on it deletes from members.
     */
    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            // Operates on the argument rather than this; any other class fails here and is
            // reported by the catch.
            final CT_InverseTransform object = (CT_InverseTransform) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Errors are printed to standard error and not rethrown.
            System.err.println("CT_InverseTransform");
            System.err.println(e);
        }
    }    
}
