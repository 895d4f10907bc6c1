/*
 * Models one end of a DrawingML line with optional type, w and len text attributes, followed by
 * member children. serialize adds each attribute only when it is set. On any write failure it
 * prints the error and then rethrows it wrapped in RuntimeException, so the failure reaches the
 * caller.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class CT_LineEndProperties extends OfficeElement {

    private static final long serialVersionUID = -1L ;

    private List<OfficeElement> members;

    /**
     * Written verbatim as text; no check against allowed values is made here.
     */
    public String type;

    public String w;

    public String len;

    public String endType;

    /**
     * type, w and len start null. serialize writes each of them only when it has been
     * assigned.
     */
    public CT_LineEndProperties() {

        members = new LinkedList<OfficeElement>();

    }

    /**
     * Returns the live list's iterator, so remove() on it changes the children serialize writes.
     */
    public Iterator<OfficeElement> iterateMembers() {

        return members.iterator();

    }

    @Override
    public void serialize(final OfficeElement officeElementObject, final XmlSerializer serializer, final String tag) {
        try {
            final CT_LineEndProperties object = (CT_LineEndProperties) officeElementObject;
            serializer.startTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
            // Each test is independent, so any subset of the three attributes may appear, always
            // in the order type, w, len.
            if (object.type != null) serializer.attribute( "" , "type" , object.type.toString() );
            if (object.w != null) serializer.attribute( "" , "w" , object.w.toString() );
            if (object.len != null) serializer.attribute( "" , "len" , object.len.toString() );
            for (final Iterator<OfficeElement> itMember = object.iterateMembers(); itMember.hasNext(); ) {
                final OfficeElement officeElement = itMember.next();
                officeElement.serialize(officeElement, serializer, officeElement.getTagName());
            }
            serializer.endTag( "http://schemas.openxmlformats.org/drawingml/2006/main" , tag );
        } catch (Exception e) {
            System.err.println("CT_LineEndProperties");
            System.err.println(e);
            // Wrapping is needed because serialize declares no checked exceptions, while
            // XmlSerializer calls can throw IOException; the original is kept as the cause.
            throw new RuntimeException(e);
        }
    }    
}
