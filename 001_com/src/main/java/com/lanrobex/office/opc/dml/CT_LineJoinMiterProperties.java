/*
 * Represents a DrawingML miter line join, whose only data is an optional miter limit kept as text.
 * serialize writes lim when it is set, then the members. On failure it logs the error and rethrows
 * it, so the caller sees it.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_LineJoinMiterProperties extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * Kept as text and written verbatim. It starts null, and a null lim is left out of the output.
     */
    public String lim;

    /**
     * lim is left null, so a fresh instance writes an element with no attributes or children.
     */
    public CT_LineJoinMiterProperties() {

        members = new LinkedList<OfficeElement>();

    }

    /**
     * Returns the live list's iterator, so remove() on it affects serialize.
     */
    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    /**
     * lim is written only when it is set, since the attribute is optional.
     */
    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            final CT_LineJoinMiterProperties object = (CT_LineJoinMiterProperties) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            if (object.lim != null) {
                serializer.attribute( "" , "lim" , object.lim.toString() );
            }
            // Members follow lim because every attribute must be written before the first child
            // element starts.
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            System.err.println("CT_LineJoinMiterProperties");
            System.err.println(e);
            // RuntimeException keeps the original as its cause, so the serializer error still
            // appears in the caller's stack trace after the standard-error print.
            throw new RuntimeException(e);
        }
    }    
}
