/*
 * Describes a DrawingML linear gradient shade by an optional angle and an optional scaled flag.
 * serialize writes whichever of the two is set, then members. Any write failure is printed and
 * then rethrown to the caller.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_LinearShadeProperties extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * ang and scaled have no defaults and start null; an unset one is left out by serialize.
     */
    public Integer ang;

    public Boolean scaled;

    /**
     * Leaves ang and scaled null, so a new instance writes a bare element until one of them is
     * assigned.
     */
    public CT_LinearShadeProperties() {

        members = new LinkedList<OfficeElement>();

    }

    public Iterator<OfficeElement> iterateMembers() {

        // Returns the live list's iterator, so remove() on it changes what serialize writes.
        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            final CT_LinearShadeProperties object = (CT_LinearShadeProperties) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            // Each attribute is written only when set. scaled becomes the text "true" or
            // "false".
            if (object.ang != null) {
                // ang is written as plain decimal text with no unit conversion, e.g. 5400000
                // becomes ang="5400000".
                serializer.attribute( "" , "ang" , object.ang.toString() );
            }
            if (object.scaled != null) {
                serializer.attribute( "" , "scaled" , object.scaled.toString() );
            }
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            System.err.println("CT_LinearShadeProperties");
            System.err.println(e);
            // Wrapped because serialize declares no checked exceptions; the cause keeps the
            // original XmlSerializer error.
            throw new RuntimeException(e);
        }
    }    
}
