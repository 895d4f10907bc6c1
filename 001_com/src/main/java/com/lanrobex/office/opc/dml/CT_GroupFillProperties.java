/*
 * Writes a DrawingML group-fill element that has no attributes of its own. serialize opens the tag
 * and has each object in the members list write itself under its own tag name, in list order. It
 * then closes the tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_GroupFillProperties extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    /**
     * Child elements for serialize, kept in insertion order; the constructor starts it empty, so a
     * fresh instance writes only an open and a close tag.
     */
    private List<OfficeElement> members;

    public CT_GroupFillProperties() {

        members = new LinkedList<OfficeElement>();

    }

    /**
     * Returns the live list's iterator, so calling remove() on it deletes from members.
     */
    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            // serialize works on the element passed in, not on this; an argument of another class
            // throws ClassCastException, which the catch below reports.
            final CT_GroupFillProperties object = (CT_GroupFillProperties) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Failures are printed to standard error and not rethrown, so serialize returns
            // normally either way.
            System.err.println("CT_GroupFillProperties");
            System.err.println(e);
        }
    }    
}
