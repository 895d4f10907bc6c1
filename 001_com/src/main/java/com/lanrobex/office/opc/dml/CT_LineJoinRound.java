/*
 * Writes a DrawingML round line join, which carries no attributes. serialize opens the tag, lets
 * each element in members write itself under its own tag name in list order, and closes the tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_LineJoinRound extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    /**
     * Starts empty, so a fresh instance writes just the open and close tag.
     */
    private List<OfficeElement> members;

    public CT_LineJoinRound() {

        members = new LinkedList<OfficeElement>();

    }

    /**
     * Live iterator, so calling remove() on it deletes from members.
     */
    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            // serialize writes the element passed in; any other class fails this cast and is
            // caught below.
            final CT_LineJoinRound object = (CT_LineJoinRound) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Errors are only printed and not rethrown.
            System.err.println("CT_LineJoinRound");
            System.err.println(e);
        }
    }    
}
