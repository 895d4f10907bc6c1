/*
 * Writes a DrawingML bevel line join, an element with no attributes. serialize opens the tag and
 * writes each element of members under its own tag name, in insertion order. It then closes the
 * tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_LineJoinBevel extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    /**
     * Starts empty, so a fresh instance serializes to an element with no children.
     */
    private List<OfficeElement> members;

    public CT_LineJoinBevel() {

        members = new LinkedList<OfficeElement>();

    }

    /**
     * The iterator is over the live list, so removing through it affects later output.
     */
    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            // Casting the argument means serialize writes the element it is given, which need not
            // be this.
            final CT_LineJoinBevel object = (CT_LineJoinBevel) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Errors are printed to standard error only.
            System.err.println("CT_LineJoinBevel");
            System.err.println(e);
        }
    }    
}
