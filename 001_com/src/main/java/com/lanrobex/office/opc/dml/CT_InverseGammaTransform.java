/*
 * Writes a DrawingML inverse-gamma transform, which has no attributes of its own. serialize opens
 * the tag and lets each element in members write itself under its own tag name, in list order. It
 * then closes the tag.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_InverseGammaTransform extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    /**
     * Children for serialize, in insertion order; it starts empty, so a new instance produces an
     * empty element.
     */
    private List<OfficeElement> members;

    public CT_InverseGammaTransform() {

        members = new LinkedList<OfficeElement>();

    }

    /**
     * The iterator is over the live list, so removing through it changes what serialize writes.
     */
    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            // The element written is the one passed in, not this; a different class fails the cast
            // and is reported by the catch.
            final CT_InverseGammaTransform object = (CT_InverseGammaTransform) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            // Failures are only printed, and serialize returns normally.
            System.err.println("CT_InverseGammaTransform");
            System.err.println(e);
        }
    }    
}
